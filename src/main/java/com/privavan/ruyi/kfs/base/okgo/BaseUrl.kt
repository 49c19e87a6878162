/*
 * Builds every endpoint address once, on first use of the object, by joining a server root to a
 * fixed path name. Most endpoints share one root: the ruyi.server system property plus webserver/.
 * Three use the same property plus Phone/, and the SMS and chat addresses stand apart. Each public
 * property has a private setter and nothing here reassigns them, so callers read values that never
 * change after initialization.
 */
package com.privavan.ruyi.kfs.base.okgo

object BaseUrl {
    /**
     * Must stay above the properties that use it, since initializers run top to bottom.
     * Reassigning it later would not update URLs already built from it.
     * The server's address comes from the setting "ruyi.server" (a system property) when it is given.
     */
    private var BASE_URL = System.getProperty("ruyi.server", "https://api.example/") + "webserver/"
    var index = BASE_URL + "Index"
        private set
    var register = BASE_URL + "register"
        private set
    var login = BASE_URL + "login"
        private set
    var updatepwdss = BASE_URL + "updatepwdss"
        private set
    var personalsel = BASE_URL + "personalsel"
        private set
    var personalinst = BASE_URL + "personalinst"
        private set
    var uploadImg = BASE_URL + "UploadImg"
        private set
    var addAdder = BASE_URL + "addAdder"
        private set
    var selAdder = BASE_URL + "selAdder"
        private set
    var updateAdder = BASE_URL + "updateAdder"
        private set
    var addInvoice = BASE_URL + "addInvoice"
        private set
    var selInvoice = BASE_URL + "selInvoice"
        private set
    var addMoney = BASE_URL + "addMoney"
        private set
    var addBillOrder = BASE_URL + "addBillOrder"
        private set
    var banner = BASE_URL + "Banner"
        private set
    var updatepwdss2 = BASE_URL + "updatepwdss2"
        private set
    var paymentpwd = BASE_URL + "Paymentpwd"
        private set
    var selProIndex = BASE_URL + "selProIndex"
        private set
    var selProxcr = BASE_URL + "selProxcr"
        private set
    var selProClass = BASE_URL + "selProClass"
        private set
    var selLMSA = BASE_URL + "selLMSA"
        private set
    var proList = BASE_URL + "ProList"
        private set
    var proInfo = BASE_URL + "ProInfo"
        private set
    var shoopcart = BASE_URL + "shoopcart"
        private set
    var collect = BASE_URL + "collect"
        private set
    var mycart = BASE_URL + "Mycart"
        private set
    var MycartNum = BASE_URL + "MycartNum"
        private set
    var updateInvoice = BASE_URL + "updateInvoice"
        private set
    var selNewProClass = BASE_URL + "selNewProClass"
        private set
    var selNewPro = BASE_URL + "selNewPro"
        private set
    var shoopOrder = BASE_URL + "shoopOrder"
        private set
    var mycollect = BASE_URL + "Mycollect"
        private set
    var proOrder = BASE_URL + "ProOrder"
        private set
    var refillPay = BASE_URL + "RefillPay"
        private set
    var PROZF = BASE_URL + "proZF"
        private set
    var PROORDERSTATE = BASE_URL + "ProOrderState"
        private set
    var ADDRETURN = BASE_URL + "addReturn"
        private set
    var selProfile = BASE_URL + "selProfile"
        private set
    var myNews = BASE_URL + "MyNews"
        private set
    var myIntegral = BASE_URL + "MyIntegral"
        private set
    var myMoneyBill = BASE_URL + "MyMoneyBill"
        private set
    var selMark = BASE_URL + "selMark"
        private set
    var selNews = BASE_URL + "selNews"
        private set
    var selRenmenCH = BASE_URL + "selRenmenCH"
        private set
    var selProPoster = BASE_URL + "selProPoster"
        private set
    var proOrderInfo = BASE_URL + "ProOrderInfo"
        private set
    var delReturn = BASE_URL + "DelReturn"
        private set
    var adderReturn = BASE_URL + "AdderReturn"
        private set
    var BASE_URL2 = System.getProperty("ruyi.server", "https://api.example/") + "Phone/"
        private set
    /**
     * Unlike the webserver endpoints, newsInfo and pro_info end in a slash, so text appended to
     * them lands as a further path segment.
     */
    var newsInfo = BASE_URL2 + "newInfo/"
        private set
    var contactl = BASE_URL2 + "contactl"
        private set
    var pro_info = BASE_URL2 + "Pro_info/"
        private set
    //短信接口 (the gateway's address comes from the setting "ruyi.sms" when it is given)
    var SMS = System.getProperty("ruyi.sms", "http://203.0.113.10/") + "msg/HttpBatchSendSM?account=YOUR_ACCOUNT&pswd=YOUR_PASSWORD&needstatus=false&"
        private set
    //客服聊天
    var KF = "https://kefu.easemob.com/webim/im.html?configId=YOUR_CONFIG_ID"
        private set
}
