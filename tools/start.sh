#!/usr/bin/env bash
# Starts the backend stand-in and the app from its launcher (Flash) under Robolectric, printing each
# screen shown. Optional arguments: what to tap in turn (a view id or a text shown), e.g.
# `bash tools/start.sh togestion Français`.
cd "$(dirname "$0")/.."
exec mvn -q -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dtaps="$(IFS=,; echo "$*")"
