/*
 * Holds the backend endpoint addresses as public static final String constants, each a full HTTPS
 * URL to one PHP script in the same Gestionair folder on one host. The class has only static
 * fields and no methods, so it keeps no state and needs no call order. Because each value is a
 * compile-time constant, Java copies it into every class that reads it, so changing a URL means
 * recompiling those classes too, not just this one.
 */
package com.evtavik.nkap_shop;

/**
 * No constructor is declared, so Java supplies a public no-argument one, but an instance adds
 * nothing because every field is static.
 */
public class ConstanteConnection {
    // FINAL STRING WITH CONSTANTE OF CONNECTION

    //URL  OF GESTIONAIR
    public static final String DATA_URL = "https://backend.example/Gestionair/SignUp_Gestionnair.php";
    /**
     * Every constant repeats the same scheme, host and folder prefix, and no shared base constant
     * exists, so moving the backend means editing each value.
     */
    public static final String DATA_URLLogin = "https://backend.example/Gestionair/Login_Gestionnair.php";
    public static final String DATA_URLForget = "https://backend.example/Gestionair/GestionForgetPass.php";

    public static final String DATA_URLGes = "https://backend.example/Gestionair/Gestionair.php";
    /**
     * The numeric suffixes on the field names do not match the script names: DATA_URLGes1 points
     * to GestionActualise.php and DATA_URLGes2 to CloseShift.php, so trace a call by its string
     * value, not by its field name.
     */
    public static final String DATA_URLGes1 = "https://backend.example/Gestionair/GestionActualise.php";
    public static final String DATA_URLGes2 = "https://backend.example/Gestionair/CloseShift.php";


    /**
     * Here the suffix is part of the script name: FixPrice.php, FixPrice1.php and FixPrice2.php
     * are three separate scripts, not one script taking an index.
     */
    public static final String DATA_URLSYNPrice = "https://backend.example/Gestionair/FixPrice.php";
    public static final String DATA_URLSYNPrice1 = "https://backend.example/Gestionair/FixPrice1.php";

    public static final String DATA_URLSYNPrice2 = "https://backend.example/Gestionair/FixPrice2.php";

    /**
     * The profit group follows the same pattern as the price group, with three distinct scripts.
     */
    public static final String DATA_URLSYNPro = "https://backend.example/Gestionair/FixProfit.php";
    public static final String DATA_URLSYNPro1 = "https://backend.example/Gestionair/FixProfit1.php";
    public static final String DATA_URLSYNPro2 = "https://backend.example/Gestionair/FixProfit2.php";

    public static final String DATA_URLSYNName = "https://backend.example/Gestionair/GetNewName.php";


    public static final String DATA_URLSYNCBF = "https://backend.example/Gestionair/SynchroDataF.php";
    /**
     * DATA_URLSYNCS points to SynchroDaten2.php and DATA_URLSYNCBF to SynchroDataF.php, so the
     * field names give no direct clue to the script.
     */
    public static final String DATA_URLSYNCS = "https://backend.example/Gestionair/SynchroDaten2.php";
    public static final String DATA_URLSYNCHRO = "https://backend.example/Gestionair/SynchroFacture.php";


    public static final String DATA_CallSale = "https://backend.example/Gestionair/CallSale.php";
    public static final String DATA_CallOther = "https://backend.example/Gestionair/CallOthers.php";

    //Worker
    public static final String WORKER_LOGIN = "https://backend.example/Gestionair/workers_login.php";
    /**
     * Script names mix upper and lower case, as in workers_login.php and Signup_Workers.php; a
     * server on a case-sensitive file system treats these as different paths, so keep each
     * spelling exactly.
     */
    public static final String WORKER_SIGNUP = "https://backend.example/Gestionair/Signup_Workers.php";

    public static final String DATA_SENDCMDE = "https://backend.example/Gestionair/SendCmdeBar.php";
    public static final String DATA_URLSEND = "https://backend.example/Gestionair/SendPreiseGestio.php";



    public static final String DATA_RECEIVEIMG1 = "https://backend.example/Gestionair/ReadDirectory.php";
    public static final String DATA_RECEIVCMDSHOP = "https://backend.example/Gestionair/ReceiveCmdShop.php";

    public static final String DATA_RECEIVEPARA = "https://backend.example/Gestionair/ParaReceive.php";



    public static final String DATA_SENDCMDSHOP = "https://backend.example/Gestionair/sendcmdkenjiShop.php";
    public static final String DATA_SENDCASIERP = "https://backend.example/Gestionair/SendCasierPrice.php";

    public static final String DATA_SynchroCasieJs = "https://backend.example/Gestionair/SynchroCasierJs.php";
    public static final String DATA_SynchroCasieBr = "https://backend.example/Gestionair/SynchroCasierBr.php";


    public static final String DATA_PAKET = "https://backend.example/Gestionair/CheckPaket.php";

    public static final String DATA_StockUpdate = "https://backend.example/Gestionair/StockToUpdate.php";



    public static final String DATA_URLMSGS = "https://backend.example/Gestionair/MessageSend.php";
    public static final String DATA_URLMSGR = "https://backend.example/Gestionair/MessageRecieve.php";
    /**
     * DATA_SENDTOKEN points to NotificationNkap.php, so the field name and the script name share
     * no word.
     */
    public static final String DATA_SENDTOKEN = "https://backend.example/Gestionair/NotificationNkap.php";
    public static final String DATA_SENDIMG = "https://backend.example/Gestionair/GestionairImage.php";
    public static final String DATA_ACCUSEREC = "https://backend.example/Gestionair/AccuseRecep.php";
    public static final String DATA_DeleteACCUSEREC = "https://backend.example/Gestionair/SetAndDeleteAccuserecep.php";

    public static final String DATA_DeleteUser = "https://backend.example/Gestionair/DeleteWorkers.php";
    public static final String DATA_CHANGEINFO = "https://backend.example/Gestionair/ChangeInfo.php";
    public static final String DATA_CHANGEINFOW = "https://backend.example/Gestionair/ChangeInforWorker.php";

    public static final String WORKER_CLOSESHIFT = "https://backend.example/Gestionair/WorkerShifClose.php";


    /**
     * These two fields drop the DATA_ prefix, and SendNberSum points to SoldTilNow.php rather than
     * a script named after the field.
     */
    public static final String GetNberSum = "https://backend.example/Gestionair/GetNberSum.php";
    public static final String SendNberSum = "https://backend.example/Gestionair/SoldTilNow.php";

    public static final String DATA_JRNAL = "https://backend.example/Gestionair/JournalVente.php";

    public static final String DATA_StockCall = "https://backend.example/Gestionair/CallOnlyStock.php";
    public static final String DATA_Stock = "https://backend.example/Gestionair/OnlyStock.php";
    public static final String DATA_UpdateStock = "https://backend.example/Gestionair/UpdateStock.php";


    public static final String DATA_CallReceipt = "https://backend.example/Gestionair/CallReceipt.php";
    public static final String DATA_SENDRECEIPTINFO = "https://backend.example/Gestionair/SendreceiptInfo.php";
    public static final String DATA_GetPriceBene = "https://backend.example/Gestionair/GetPriceBene.php";
    public static final String DATA_PriceBene = "https://backend.example/Gestionair/SendPriceBene.php";
    /**
     * The two protocol fields differ only by the leading get in the script name.
     */
    public static final String OnlineProtokol = "https://backend.example/Gestionair/OnlineProtokol.php";
    public static final String GetOnlineProtokol = "https://backend.example/Gestionair/getOnlineProtokol.php";
    public static final String DATA_SENDPara = "https://backend.example/Gestionair/SendPara.php";


    /**
     * Get_TransfertCheck points to CheckTransfertData.php, with the words in a different order
     * from the field name.
     */
    public static final String Get_TransfertCheck = "https://backend.example/Gestionair/CheckTransfertData.php";
    public static final String CheckSecure = "https://backend.example/Gestionair/CheckSecurity.php";
    public static final String CheckBlockW = "https://backend.example/Gestionair/CheckBlockW.php";

    public static final String DATA_CALLSENDTVA = "https://backend.example/Gestionair/CallSendTva.php";

    public static final String DATA_CALLDEPENSE = "https://backend.example/Gestionair/CallDepenseFix.php";
    public static final String DATA_SENDDEPENSE = "https://backend.example/Gestionair/InsertDepenseFix.php";

    public static final String DATA_CallLastCmde = "https://backend.example/Gestionair/CallLastCmde.php";
    public static final String DATA_SendLastCmde = "https://backend.example/Gestionair/SendLastCmde.php";
    public static final String DATA_SendLastSale = "https://backend.example/Gestionair/SendLastSale.php";
    /**
     * DATA_SendLastSale and DATA_SendLastSalewithDelete are distinct scripts; the second script
     * name only appends withDelete to the first.
     */
    public static final String DATA_SendLastSalewithDelete = "https://backend.example/Gestionair/SendLastSalewithDelete.php";

    public static final String DATA_DELETECMDE = "https://backend.example/Gestionair/DeleteCmde.php";
    public static final String DATA_DELETEEACHCMD = "https://backend.example/Gestionair/DeleteEachCmde.php";
    public static final String DATA_GETCMDE = "https://backend.example/Gestionair/getCmde.php";
    /**
     * The last two fields differ only by the Delivery suffix, in both field name and script name.
     */
    public static final String DATA_GETCMDEDELIVERY = "https://backend.example/Gestionair/getCmdeDelivery.php";

}
