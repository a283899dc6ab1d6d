/*
 * Keeps one BillingClient per process and routes every request through execute. execute runs the
 * request at once when connected, or parks it in pending and starts a connection. When setup
 * finishes, the waiting requests all run, or all fail, on the main thread. Query and purchase
 * answers pass through handlePurchases, which acknowledges completed purchases and posts one event
 * per product. The premium id set by initProduct decides when a missing purchase is reported as
 * result 1.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.versionspec.VersionSpec;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's wrapper over Google Play Billing for its one-time products. Every request connects
 * first when needed. Callbacks and purchase results arrive on the main thread; a result is posted
 * on the event bus as a VersionSpec whose targetSdkVersion is 1 (the premium product is not
 * owned), 2 (owned) or 3 (just bought), and whose versionName is the product id.
 */
public class PurchaseManager implements PurchasesUpdatedListener {
    /**
     * The values postResult writes into VersionSpec.targetSdkVersion.
     */
    public static final int RESULT_NONE = 1;
    public static final int RESULT_OWNED = 2;
    public static final int RESULT_BOUGHT = 3;

    private static PurchaseManager instance;

    /**
     * Callback for queryPurchases. onSuccess gets the whole list, including purchases not yet
     * completed. onFailure follows a failed query or a failed connection.
     */
    public interface PurchaseCallback {
        void onSuccess(List<Purchase> purchases);

        void onFailure();
    }

    public interface QueryCallback {
        void onSuccess(List<ProductDetails> productDetailsList);

        void onFailure();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final BillingClient billingClient;

    /** Requests waiting for the connection, run (or failed) once it is set up. */
    private final List<Request> pending = new ArrayList<>();
    /**
     * True from startConnection until setup finishes or the service disconnects, so repeated
     * execute calls start only one connection.
     */
    private boolean connecting = false;

    /**
     * Null until initProduct runs. While it is null, isPremiumProduct is false for every id, and
     * the "none" result carries a null product id.
     */
    private String premiumProductId;

    /**
     * A deferred billing call. run does the work once connected, and fail reports a failed
     * connection to that request's caller.
     */
    private interface Request {
        void run();

        void fail();
    }

    private PurchaseManager(Context context) {
        // The client is built from the application context. enablePendingPurchases lets the store
        // deliver purchases still awaiting payment in PENDING state, which handlePurchases skips.
        billingClient = BillingClient.newBuilder(context.getApplicationContext())
                .setListener(this)
                .enablePendingPurchases()
                .build();
    }

    /**
     * The first caller's context is the one the client is built from. Contexts passed on later
     * calls are ignored.
     */
    public static PurchaseManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PurchaseManager.class) {
                if (instance == null) {
                    instance = new PurchaseManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Sets the product that counts as premium and connects to billing.
     */
    public void initProduct(String productId) {
        // Set before connecting, so requests queued meanwhile are judged against this id when they
        // run.
        premiumProductId = productId;
        connect();
    }

    public boolean isPremiumProduct(String productId) {
        return productId != null && productId.equals(premiumProductId);
    }

    /**
     * Queries the owned one-time purchases and posts the premium result: 2 when the premium
     * product is owned, else 1. A failed query posts nothing.
     */
    public void queryPurchases(final PurchaseCallback callback) {
        execute(new Request() {
            @Override
            public void run() {
                QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build();
                billingClient.queryPurchasesAsync(params, new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(final BillingResult result, final List<Purchase> purchases) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A failed query calls this request's fail, which reports
                                // onFailure and posts no result.
                                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                                    fail();
                                    return;
                                }
                                // A null list is treated as empty, which leads to the "none"
                                // result below.
                                List<Purchase> list = purchases == null ? Collections.<Purchase>emptyList() : purchases;
                                // Example: the account owns "a" and the premium id is "p". "a" is
                                // posted as 2, then "p" is posted as 1. If the account owns "p",
                                // it is posted only as 2.
                                if (!handlePurchases(list, RESULT_OWNED)) {
                                    postResult(RESULT_NONE, premiumProductId);
                                }
                                // Called after the results are posted, so event subscribers have
                                // heard the outcome first.
                                callback.onSuccess(list);
                            }
                        });
                    }
                });
            }

            @Override
            public void fail() {
                callback.onFailure();
            }
        });
    }

    /**
     * Asks the store for one in-app product's details. The answer reaches the callback on the main
     * thread, while a failed query or connection goes to onFailure.
     */
    public void queryProductDetails(final String productId, final QueryCallback callback) {
        execute(new Request() {
            @Override
            public void run() {
                List<QueryProductDetailsParams.Product> products = new ArrayList<>();
                products.add(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build());
                QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                        .setProductList(products)
                        .build();
                billingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(final BillingResult result, final List<ProductDetails> list) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                                    fail();
                                    return;
                                }
                                callback.onSuccess(list);
                            }
                        });
                    }
                });
            }

            @Override
            public void fail() {
                callback.onFailure();
            }
        });
    }

    /**
     * Opens the store's purchase sheet; the outcome arrives in onPurchasesUpdated.
     */
    public void launchBillingFlow(final Activity activity, final ProductDetails productDetails) {
        execute(new Request() {
            @Override
            public void run() {
                // The flow buys exactly this one product.
                List<BillingFlowParams.ProductDetailsParams> params = new ArrayList<>();
                params.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .build());
                billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(params)
                        .build());
            }

            // A failed connection drops the purchase request without telling the caller.
            @Override
            public void fail() {
            }
        });
    }

    @Override
    public void onPurchasesUpdated(final BillingResult result, final List<Purchase> purchases) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A completed flow posts 3 for each product in PURCHASED state. A cancelled or
                // failed flow posts nothing.
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                    handlePurchases(purchases, RESULT_BOUGHT);
                } else if (result.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                    // Bought before on this account: the purchase query posts it as owned.
                    queryPurchases(new PurchaseCallback() {
                        // Both callbacks stay empty because the result already travels over the
                        // event bus.
                        @Override
                        public void onSuccess(List<Purchase> purchases) {
                        }

                        @Override
                        public void onFailure() {
                        }
                    });
                }
            }
        });
    }

    /**
     * Acknowledges the completed purchases and posts the result for each product bought. Returns
     * whether the premium product is among them.
     */
    private boolean handlePurchases(List<Purchase> purchases, int resultType) {
        // Purchases not yet PURCHASED, such as pending ones, are neither acknowledged nor
        // reported.
        boolean premium = false;
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            acknowledge(purchase);
            // One purchase can carry several products. Each gets its own event, and any premium id
            // among them makes the method return true.
            for (String productId : purchase.getProducts()) {
                if (isPremiumProduct(productId)) {
                    premium = true;
                }
                postResult(resultType, productId);
            }
        }
        return premium;
    }

    private void acknowledge(Purchase purchase) {
        // Purchases already acknowledged are skipped, so repeated queries do not acknowledge them
        // again.
        if (purchase.isAcknowledged()) {
            return;
        }
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        // The result is ignored. A later queryPurchases sees the purchase again and retries the
        // acknowledgement while it is still unacknowledged.
        billingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            }
        });
    }

    private void postResult(int resultType, String productId) {
        // A new event object per call, with only targetSdkVersion and versionName filled in.
        VersionSpec versionSpec = new VersionSpec();
        versionSpec.targetSdkVersion = resultType;
        versionSpec.versionName = productId;
        EventBus.getDefault().post(versionSpec);
    }

    private void execute(Request request) {
        // isReady is checked every time, so after a dropped connection the request goes to pending
        // and a new connection starts.
        if (billingClient.isReady()) {
            request.run();
            return;
        }
        pending.add(request);
        // connect does nothing while a connection is under way, so the request just waits for that
        // one.
        connect();
    }

    private void connect() {
        if (connecting || billingClient.isReady()) {
            return;
        }
        connecting = true;
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(final BillingResult result) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        connecting = false;
                        // Any code other than OK fails every waiting request. For example, three
                        // queued requests and a setup error give three fail calls.
                        boolean ready = result.getResponseCode() == BillingClient.BillingResponseCode.OK;
                        // The list is copied and cleared before the loop, so a request that queues
                        // another during run or fail leaves the loop's list unchanged.
                        List<Request> requests = new ArrayList<>(pending);
                        pending.clear();
                        for (Request request : requests) {
                            if (ready) {
                                request.run();
                            } else {
                                request.fail();
                            }
                        }
                    }
                });
            }

            @Override
            public void onBillingServiceDisconnected() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the flag is reset. Waiting requests stay queued until a later
                        // execute or initProduct connects again.
                        connecting = false;
                    }
                });
            }
        });
    }
}
