package com.evtavik.nkap_shop;

/**
 * One registered Star printer, as StarPrinter.registerPrinter describes it: model index, port name
 * ("BT:" + MAC), port settings, MAC, model name, drawer polarity and paper width in dots.
 */
public class PrinterSettings {
    final int modelIndex;
    final String portName;
    final String portSettings;
    final String macAddress;
    final String modelName;
    final boolean cashDrawerOpenActiveHigh;
    final int paperSize;

    public PrinterSettings(int modelIndex, String portName, String portSettings, String macAddress, String modelName,
                           boolean cashDrawerOpenActiveHigh, int paperSize) {
        this.modelIndex = modelIndex;
        this.portName = portName;
        this.portSettings = portSettings;
        this.macAddress = macAddress;
        this.modelName = modelName;
        this.cashDrawerOpenActiveHigh = cashDrawerOpenActiveHigh;
        this.paperSize = paperSize;
    }

    public int getModelIndex() {
        return modelIndex;
    }
}
