/*
 * Stand-in for com.starmicronics.starioextension.IPeripheralCommandParser of the Star Micronics
 * StarIOExtension SDK (not served here): makes the commands that ask a peripheral for its state and
 * reads the reply.
 */
package com.starmicronics.starioextension;

public interface IPeripheralCommandParser {
    enum ParseResult { Invalid, Success, Failure }

    byte[] createSendCommands();

    ParseResult parse(byte[] response, int responseLength);
}
