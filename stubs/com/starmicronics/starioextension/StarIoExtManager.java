/*
 * Stand-in for com.starmicronics.starioextension.StarIoExtManager of the Star Micronics
 * StarIOExtension SDK (not served here), which watches a printer's state. The app only declares a
 * field of this type, so it has no members.
 */
package com.starmicronics.starioextension;

public class StarIoExtManager {
}
