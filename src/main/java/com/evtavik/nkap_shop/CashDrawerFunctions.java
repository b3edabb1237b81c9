package com.evtavik.nkap_shop;

import com.starmicronics.starioextension.ICommandBuilder;
import com.starmicronics.starioextension.StarIoExt;

/**
 * The bytes that open the cash drawer wired to a Star printer.
 */
public class CashDrawerFunctions {

    /**
     * One pulse on the given drawer channel, in the model's command language.
     */
    public static byte[] createData(StarIoExt.Emulation emulation, ICommandBuilder.PeripheralChannel channel) {
        ICommandBuilder builder = StarIoExt.createCommandBuilder(emulation);
        builder.beginDocument();
        builder.appendPeripheral(channel);
        builder.endDocument();
        return builder.getCommands();
    }
}
