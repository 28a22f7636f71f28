// Stand-in for Google Play Billing: answers unpaid; only a test's own call puts a purchase in the store.
package anywheresoftware.b4a.objects;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

/**
 * Every call that the program awaits returns a fresh token and posts its answer event with that
 * token as sender, on the BA it was given. The store holds only what a test put there.
 */
public class BillingClientWrapper {
    private static final java.util.List<Purchase> store = new ArrayList<>();
    /** The initialised clients, one per BA (a later Initialize on the same BA replaces the earlier one). */
    private static final LinkedHashMap<BA, BillingClientWrapper> clients = new LinkedHashMap<>();
    private static final java.util.List<String> launched = new ArrayList<>();

    private BA ba;
    private String eventPrefix;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventPrefix = eventName.toLowerCase(BA.cul);
        clients.put(ba, this);
    }

    /** Connecting always succeeds: raises _connected(result). */
    public Object ConnectIfNeeded(BA ba) {
        Object token = new Object();
        ba.raiseEventFromUI(token, eventPrefix + "_connected", BillingResultWrapper.OK);
        return token;
    }

    /** Raises _purchasesquerycompleted(result, List of Purchase) with the store's purchases. */
    public Object QueryPurchases(BA ba, String type) {
        Object token = new Object();
        ba.raiseEventFromUI(token, eventPrefix + "_purchasesquerycompleted", BillingResultWrapper.OK,
                Common.ArrayToList(store.toArray()));
        return token;
    }

    /** Raises _skuquerycompleted(result, List of SkuDetails), one detail per product id asked. */
    public Object QuerySkuDetails(BA ba, String type, List productIds) {
        Object token = new Object();
        java.util.List<SkuDetails> details = new ArrayList<>();
        for (int i = 0; i < productIds.getSize(); i++) {
            details.add(new SkuDetails(String.valueOf(productIds.Get(i))));
        }
        ba.raiseEventFromUI(token, eventPrefix + "_skuquerycompleted", BillingResultWrapper.OK,
                Common.ArrayToList(details.toArray()));
        return token;
    }

    /** Reports success and buys nothing; the product id is recorded for tests. */
    public BillingResultWrapper LaunchBillingFlow(BA ba, SkuDetailsWrapper skuDetails) {
        launched.add(skuDetails.getObject().getSku());
        return BillingResultWrapper.OK;
    }

    /** Raises _acknowledgecompleted(result), always successful. */
    public Object AcknowledgePurchase(BA ba, String purchaseToken, String developerPayload) {
        Object token = new Object();
        ba.raiseEventFromUI(token, eventPrefix + "_acknowledgecompleted", BillingResultWrapper.OK);
        return token;
    }

    /**
     * True only if the purchase's signature verifies over its original JSON with the base64 X.509
     * RSA public key (SHA1withRSA); false on any failure, such as a key that is not one.
     */
    public boolean VerifyPurchase(PurchaseWrapper purchase, String base64PublicKey) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(base64PublicKey)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(purchase.getObject().getOriginalJson().getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.getDecoder().decode(purchase.getObject().getSignature()));
        } catch (Exception e) {
            return false;
        }
    }

    // ---- Test controls: the only way a purchase reaches the program. ----

    /** Puts a purchase in the store, so that QueryPurchases reports it. */
    public static void addPurchase(Purchase purchase) {
        store.add(purchase);
    }

    /** Delivers a purchase update: raises _purchasesupdated(result, List of Purchase) on every initialised client. */
    public static void updatePurchases(Purchase... purchases) {
        for (BillingClientWrapper client : clients.values()) {
            client.ba.raiseEventFromUI(client, client.eventPrefix + "_purchasesupdated", BillingResultWrapper.OK,
                    Common.ArrayToList(purchases));
        }
    }

    /** The product ids whose purchase flow was launched, in order. */
    public static java.util.List<String> launchedFlows() {
        return launched;
    }

    /** Empties the store, forgets the clients and the launched flows. */
    public static void reset() {
        store.clear();
        clients.clear();
        launched.clear();
    }

    public static class BillingResultWrapper {
        static final BillingResultWrapper OK = new BillingResultWrapper(0);

        private final int responseCode;

        BillingResultWrapper(int responseCode) {
            this.responseCode = responseCode;
        }

        public boolean getIsSuccess() {
            return responseCode == 0;
        }
    }

    public static class PurchaseWrapper extends AbsObjectWrapper<Purchase> {
        public String getSku() {
            return getObject().getSku();
        }

        public int getPurchaseState() {
            return getObject().getPurchaseState();
        }

        public boolean getIsAcknowledged() {
            return getObject().isAcknowledged();
        }

        public String getPurchaseToken() {
            return getObject().getPurchaseToken();
        }
    }

    public static class SkuDetailsWrapper extends AbsObjectWrapper<SkuDetails> {
    }
}
