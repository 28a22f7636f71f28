/*
 * Handles the in-app purchase that removes ads for the main page, built on the B4X Play Billing
 * wrapper. When the page is created, it initializes the billing client and restores purchases.
 * Restoring connects, queries owned in-app purchases and passes each one whose SKU equals
 * _ads_sdk_id to the purchase handler. If nothing matched, it opens the limited page. The handler
 * checks purchase state and signature, acknowledges if needed, then sets _adsremoved and opens a
 * page through _updateadsstate. Each asynchronous flow is a resumable sub: a state machine whose
 * resume method returns at every Wait For and is re-entered later with the event's arguments.
 */
package com.soltadex.converter;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BillingClientWrapper;
import anywheresoftware.b4a.objects.collections.List;

import com.android.billingclient.api.Purchase;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements SubDelegator so the framework can dispatch named subs to this instance through
 * callSub.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

/**
 * Shared by all instances: the first instance loads the sub table from the class, and every later
 * BA is created with it.
 */
private static HashMap<String, Method> htSubs;
public Common __c = null;
	public B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.BillingClientWrapper _billing = null;
/**
 * Set to true only by the purchase handler after verification passes; _updateadsstate picks the
 * page from it.
 */
public boolean _adsremoved = false;
/**
 * Used both as the single product ID queried in RemoveAds and as the SKU that owned purchases are
 * matched against.
 */
public String _ads_sdk_id = "";
/**
 * Passed to VerifyPurchase to check each purchase's signature.
 */
public String _billing_key = "";
/**
 * Set to 0 only in _class_globals and incremented once per matching purchase in RestorePurchases,
 * so repeated restores on one instance add to it.
 */
public int _psku = 0;
public main _main = null;
public dbutils _dbutils = null;
public limited_page _limited_page = null;
public starter _starter = null;
public unlimited_page _unlimited_page = null;
public b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;

/**
 * Creates the BA only on the first call, so calling again keeps the existing one; globals are then
 * set, by reflection in shell mode or by raising class_globals.
 */
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "com.soltadex.converter.b4xmainpage");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba))
this.getClass().getMethod("_class_globals", com.soltadex.converter.b4xmainpage.class).invoke(this, new Object[] {null});
else
ba.raiseEvent2(null, true, "class_globals", false);
}
/**
 * Billing must be initialized before RestorePurchases runs, because the restore flow immediately
 * calls ConnectIfNeeded on it.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
 //BA.debugLine="billing.Initialize(\"billing\")";
_billing.Initialize(ba,"billing");
 //BA.debugLine="RestorePurchases";
_restorepurchases();
return "";
}
/**
 * On a successful result, each purchase is wrapped and either handed to the handler or logged as
 * unexpected; a failed result is ignored.
 */
public String  _billing_purchasesupdated(anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result1,anywheresoftware.b4a.objects.collections.List _purchases1) throws Exception{
anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper _p = null;
double _i1 = 0;
 //BA.debugLine="If result.IsSuccess Then";
if (_result1.getIsSuccess()) { 
 //BA.debugLine="Dim p As Purchase";
_p = new anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper();
 //BA.debugLine="For i = 0 To purchases.Size - 1";
{
// The counter is a double stepping by 1 from 0 to size-1; for an empty list the limit is -1, so
// the body never runs.
final int step6 = 1;
final int limit6 = (int) (_purchases1.getSize()-1);
for (_i1 = (double) (0) ; (step6 > 0 && _i1 <= limit6) || (step6 < 0 && _i1 >= limit6); _i1 = ((double)(0 + _i1 + step6)) ) {
 //BA.debugLine="p = purchases.Get(i)";
_p = (anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper(), (com.android.billingclient.api.Purchase)(_purchases1.Get((int)(_i1)))));
 //BA.debugLine="If p.Sku = ADS_SDK_ID Then";
if ((_p.getSku()).equals(_ads_sdk_id)) { 
 //BA.debugLine="HandleAdsPurchase (p)";
_handleadspurchase(_p);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("0983048","Unexpected product...",(int) (0));
 };
 }
};
 };
return "";
}
public String  _class_globals() throws Exception{
 //BA.debugLine="Private xui As XUI";
_xui = new B4XViewWrapper.XUI();
 //BA.debugLine="Private billing As BillingClient";
_billing = new anywheresoftware.b4a.objects.BillingClientWrapper();
 //BA.debugLine="Private adsRemoved As Boolean = False";
_adsremoved = anywheresoftware.b4a.keywords.Common.False;
_ads_sdk_id = "com.soltadex.converter";
 //BA.debugLine="Private billing_key As String = \"YOUR_BASE64_ENCODED_PUBLIC_KEY\"";
_billing_key = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
 //BA.debugLine="Private psku As Int=0";
_psku = (int) (0);
return "";
}
/**
 * Runs the resumable sub until its first pause or its end; the caller continues as soon as it
 * pauses, before any acknowledgement finishes.
 */
public void  _handleadspurchase(anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper _p) throws Exception{
ResumableSub_HandleAdsPurchase rsub = new ResumableSub_HandleAdsPurchase(this,_p);
rsub.resume(ba, null);
}
public static class ResumableSub_HandleAdsPurchase extends BA.ResumableSub {
public ResumableSub_HandleAdsPurchase(com.soltadex.converter.b4xmainpage parent,anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper _p) {
this.parent = parent;
this._p = _p;
}
com.soltadex.converter.b4xmainpage parent;
anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result = null;
anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper _p;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks back into the loop; a return either suspends at a
    // Wait For or ends the sub.
    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
if (true) break;

case 1:
//if
this.state = 6;
// 1 = purchased
if (_p.getPurchaseState()!=1) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
 // not purchased yet: stop here
return;

case 6:
this.state = 7;
;
 //BA.debugLine="If billing.VerifyPurchase(p, billing_key) = False Then";
if (true) break;

case 7:
//if
this.state = 10;
// A purchase that fails verification with _billing_key is logged and the sub ends without marking
// ads removed.
if (!parent._billing.VerifyPurchase(_p,parent._billing_key)) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.LogImpl("01048581","Invalid purchase",(int) (0));
return;

case 10:
//if
this.state = 13;
 //BA.debugLine="If p.IsAcknowledged = False Then";
if (_p.getIsAcknowledged()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 12;
}if (true) break;

// Reached from both branches whatever the acknowledge result, which is only logged.
case 13:
// State -1 makes any later resume return at once.
this.state = -1;
;
 //BA.debugLine="adsRemoved=True";
parent._adsremoved = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("01048590","AdsRemoved",(int) (0));
 //BA.debugLine="UpdateAdsState";
parent._updateadsstate();
if (true) break;

case 12:
this.state = 13;
 //BA.debugLine="Wait For (billing.AcknowledgePurchase(p.PurchaseT";
anywheresoftware.b4a.keywords.Common.WaitFor("billing_acknowledgecompleted", ba, this, parent._billing.AcknowledgePurchase(ba,_p.getPurchaseToken(),""));
this.state = 14;
return;
case 14:
this.state = 13;
_result = (anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper) result[0];
;
anywheresoftware.b4a.keywords.Common.LogImpl("01048587","Acknowledged: "+BA.ObjectToString(_result.getIsSuccess()),(int) (0));
 if (true) break;
}
}
}
}
// Target of Wait For billing_acknowledgecompleted
public void  _billing_acknowledgecompleted(anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result) throws Exception{
}
public String  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
// Must run before any other member, since it creates the BA that every sub and Wait For uses.
innerInitialize(ba);
return "";
}
public void  _removeads() throws Exception{
ResumableSub_RemoveAds rsub = new ResumableSub_RemoveAds(this);
rsub.resume(ba, null);
}
/**
 * Connects, queries details for the ads SKU, then launches the billing flow; any failure along the
 * way falls through to state 14 and its error toast.
 */
public static class ResumableSub_RemoveAds extends BA.ResumableSub {
public ResumableSub_RemoveAds(com.soltadex.converter.b4xmainpage parent) {
this.parent = parent;
}
com.soltadex.converter.b4xmainpage parent;
anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result = null;
Object _sf = null;
anywheresoftware.b4a.objects.collections.List _skudetails = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
 //BA.debugLine="Wait For (billing.ConnectIfNeeded) Complete (resu";
anywheresoftware.b4a.keywords.Common.WaitFor("billing_connected", ba, this, parent._billing.ConnectIfNeeded(ba));
this.state = 15;
return;
case 15:
this.state = 1;
_result = (anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper) result[0];
;
 //BA.debugLine="If result.IsSuccess Then";
if (true) break;

case 1:
//if
this.state = 14;
// A failed connection skips straight to state 14.
if (_result.getIsSuccess()) { 
this.state = 3;
;}if (true) break;

case 3:
this.state = 4;
 //BA.debugLine="Wait For (billing.QuerySkuDetails(\"inapp\", Array";
_sf = parent._billing.QuerySkuDetails(ba,"inapp",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(parent._ads_sdk_id)}));
anywheresoftware.b4a.keywords.Common.WaitFor("billing_skuquerycompleted", ba, this, _sf);
this.state = 16;
return;
case 16:
this.state = 4;
_result = (anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper) result[0];
_skudetails = (anywheresoftware.b4a.objects.collections.List) result[1];
;
 //BA.debugLine="If result.IsSuccess AND skudetails.Size = 1 Then";
if (true) break;

case 4:
//if
this.state = 13;
// Zero results, or more than one, are treated as a failure.
if (_result.getIsSuccess() && _skudetails.getSize()==1) { 
this.state = 6;
;}if (true) break;

case 6:
this.state = 7;
 //BA.debugLine="result = billing.LaunchBillingFlow (skuDetails.G";
_result = parent._billing.LaunchBillingFlow(ba,(anywheresoftware.b4a.objects.BillingClientWrapper.SkuDetailsWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.BillingClientWrapper.SkuDetailsWrapper(), (com.android.billingclient.api.SkuDetails)(_skudetails.Get((int)(0))))));
 //BA.debugLine="If result.IsSuccess Then";
if (true) break;

case 7:
//if
this.state = 12;
if (_result.getIsSuccess()) { 
this.state = 9;
;}if (true) break;

case 9:
this.state = 12;
 // billing flow started: no error message
return;

// Pass-through states. Example trace where connect and query succeed but the launch fails: 0, 15,
// 1, 3, 16, 4, 6, 7, 12, 13, 14, ending with the toast.
case 12:
this.state = 13;
;
if (true) break;

case 13:
this.state = 14;
;
if (true) break;

case 14:
this.state = -1;
;
 //BA.debugLine="ToastMessageShow(\"Error starting billing process";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error starting billing process"),anywheresoftware.b4a.keywords.Common.True);
if (true) break;
}
}
}
}
// Target of Wait For billing_connected
public void  _billing_connected(anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result) throws Exception{
}
// Target of Wait For billing_skuquerycompleted
public void  _billing_skuquerycompleted(anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result,anywheresoftware.b4a.objects.collections.List _skudetails) throws Exception{
}
public void  _restorepurchases() throws Exception{
ResumableSub_RestorePurchases rsub = new ResumableSub_RestorePurchases(this);
rsub.resume(ba, null);
}
/**
 * Connects, queries owned in-app purchases, handles each one that matches, then opens the limited
 * page when psku is still 0.
 */
public static class ResumableSub_RestorePurchases extends BA.ResumableSub {
public ResumableSub_RestorePurchases(com.soltadex.converter.b4xmainpage parent) {
this.parent = parent;
}
com.soltadex.converter.b4xmainpage parent;
BillingClientWrapper.BillingResultWrapper _result = null;
List _purchases = null;
BillingClientWrapper.PurchaseWrapper _p = null;
/**
 * Loop position is kept in fields like every local of a resumable sub, so it would survive across
 * resume calls.
 */
BA.IterableList group6;
int index6;
int groupLen6;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
 //BA.debugLine="Wait For (billing.ConnectIfNeeded) Complete (resu";
Common.WaitFor("billing_connected", ba, this, parent._billing.ConnectIfNeeded(ba));
this.state = 23;
return;
case 23:
this.state = 1;
_result = (BillingClientWrapper.BillingResultWrapper) result[0];
if (true) break;

case 1:
//if
this.state = 16;
// A failed connection skips to state 16, so psku is logged unchanged and, if 0, the limited page
// opens.
if (_result.getIsSuccess()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
 //BA.debugLine="Wait For (billing.QueryPurchases(\"inapp\")) Complete";
Common.WaitFor("billing_purchasesquerycompleted", ba, this, parent._billing.QueryPurchases(ba,"inapp"));
this.state = 24;
return;
case 24:
this.state = 4;
_result = (BillingClientWrapper.BillingResultWrapper) result[0];
_purchases = (List) result[1];
Common.LogImpl("0851972","Query completed: "+BA.ObjectToString(_result.getIsSuccess()),(int) (0));
if (true) break;

case 4:
//if
this.state = 15;
// A failed query likewise skips the loop and goes to the psku check.
if (_result.getIsSuccess()) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 14;
_p = new BillingClientWrapper.PurchaseWrapper();
group6 = _purchases;
index6 = 0;
// The length is read once; an empty list goes straight to state 14.
groupLen6 = group6.getSize();
this.state = 25;
if (true) break;

case 25:
// loop over the purchases
this.state = 14;
if (index6 < groupLen6) {
this.state = 9;
_p = (BillingClientWrapper.PurchaseWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.PurchaseWrapper(), (Purchase)(group6.Get(index6)));
}if (true) break;

case 26:
this.state = 25;
// State 26 advances the index and returns to the bound test in state 25.
index6++;
if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
//if
this.state = 13;
// Non-matching SKUs are skipped here without any log entry.
if (_p.getSku().equals(parent._ads_sdk_id)) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
// The handler runs up to its first pause before psku is incremented, so it may already have opened
// a page or be waiting on an acknowledgement when the loop continues.
parent._handleadspurchase(_p);
parent._psku = parent._psku + 1;
if (true) break;

case 13:
this.state = 26;
if (true) break;

case 14:
this.state = 15;
if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 17;
Common.LogImpl("0851982","psku = "+BA.NumberToString(parent._psku),(int) (0));
if (true) break;

case 17:
//if
this.state = 22;
// Example: one matching purchase on a fresh instance makes psku 1, so this branch is skipped and
// the page is chosen by the handler.
if (parent._psku == 0) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 22;
 //BA.debugLine="StartActivity(Limited_Page)";
Common.StartActivity(ba,(Object)(parent._limited_page.getObject()));
if (true) break;

case 22:
this.state = -1;
if (true) break;
}
}
}
}
// Target of Wait For billing_purchasesquerycompleted
public void  _billing_purchasesquerycompleted(anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result,anywheresoftware.b4a.objects.collections.List _purchases) throws Exception{
}
/**
 * Opens the unlimited page when _adsremoved is true, otherwise the limited page; called by the
 * purchase handler after marking ads removed.
 */
public String  _updateadsstate() throws Exception{
 //BA.debugLine="If adsRemoved Then";
if (_adsremoved) { 
 //BA.debugLine="StartActivity(Unlimited_Page)";
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_unlimited_page.getObject()));
 }else {
 //BA.debugLine="StartActivity(Limited_Page)";
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_limited_page.getObject()));
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored before dispatch so the called sub can read it.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
// Any name other than B4XPAGE_CREATED returns SubNotFound from this method.
return BA.SubDelegator.SubNotFound;
}
}
