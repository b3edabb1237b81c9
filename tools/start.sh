#!/usr/bin/env bash
# Starts the backend stand-in and the app from its launcher (Flash) under Robolectric, printing each
# screen shown. Optional arguments: view ids to tap in turn, e.g. `bash tools/start.sh togestion`.
cd "$(dirname "$0")/.."
exec mvn -q -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dtaps="$(IFS=,; echo "$*")"
