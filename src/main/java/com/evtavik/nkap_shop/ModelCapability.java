package com.evtavik.nkap_shop;

import com.starmicronics.starioextension.StarIoExt;

/**
 * The Star printer models ChooseTypePrinter offers, by the index it stores with
 * ShareChecker.initStarCheck: mPOP 0, TSP100 2, mC-Print2 20, mC-Print3 21.
 */
public class ModelCapability {

    /**
     * None of these models needs port settings, so "" is passed to StarIOPort.getPort.
     */
    public static String getPortSettings(int model) {
        return "";
    }

    /**
     * The command language of the model: StarPRNT for mPOP and the mC-Print models, StarGraphic
     * (raster only) for the TSP100. Another index has none and gives null.
     */
    public static StarIoExt.Emulation getEmulation(int model) {
        switch (model) {
            case 0:
            case 20:
            case 21:
                return StarIoExt.Emulation.StarPRNT;
            case 2:
                return StarIoExt.Emulation.StarGraphic;
            default:
                return null;
        }
    }
}
