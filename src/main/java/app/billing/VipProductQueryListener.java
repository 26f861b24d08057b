/*
 * Waits for the billing client connection, then builds a product-details query for a single VIP
 * product chosen by an integer type. It hands the query to the manager's billing client with a
 * ProductDetailsLauncher that carries the source tag. The product id depends on the type and, for
 * types 0 to 2, on the limit A/B test value. An unknown type is reported to Crashlytics instead of
 * being queried, so the flow is connect, map type to product, then query details asynchronously.
 */
package app.billing;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.cyveria.invoice.App;

import java.util.ArrayList;

public final class VipProductQueryListener implements BillingClientStateListener {
    /**
     * The manager whose billing client runs the query and which also receives the results through
     * ProductDetailsLauncher.
     */
    public final BillingManager billingManager;
    /**
     * The only constructor sets this to null, so the success hook below is skipped for every
     * listener built here.
     */
    public final Runnable afterSuccess;
    /**
     * Selects the product: 0 to 20 map to ids below, and any other value yields no product.
     */
    public final int productType;
    /**
     * Passed unchanged to ProductDetailsLauncher so the results can be told apart by where the
     * request came from.
     */
    public final String source;

    public VipProductQueryListener(BillingManager manager, int type, String source) {
        this.billingManager = manager;
        this.afterSuccess = null;
        this.productType = type;
        this.source = source;
    }

    /**
     * A disconnect is ignored: no reconnect and no callback to the manager.
     */
    @Override
    public final void onBillingServiceDisconnected() {
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // Nothing is queried unless the response code is 0, and no retry follows.
        if (billingResult.getResponseCode() == 0) {
            BillingManager billingManager = this.billingManager;
            // getClass() here only forces a NullPointerException if the manager field is null,
            // before any query work starts.
            billingManager.getClass();
            Runnable runnable = this.afterSuccess;
            if (runnable != null) {
                runnable.run();
            }
            // A one-element array and a loop that runs exactly once, so at most one product ever
            // goes into the list.
            int[] types = new int[1];
            types[0] = this.productType;
            ArrayList products = new ArrayList();
            for (int index = 0; index < 1; index++) {
                int type = types[index];
                QueryProductDetailsParams.Product product = null;
                QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
                // Each branch sets the id and the type "subs" or "inapp"; lifetime products are
                // "inapp", monthly and yearly ones are "subs".
                if (type == 0) {
                    productBuilder.setProductId("vip_monthly_1month_sales");
                    productBuilder.setProductType("subs");
                    product = productBuilder.build();
                    // When the limit A/B value is 2, the same builder is reset to the "_limit" id
                    // and rebuilt, replacing the earlier product; for example type 1 with value 2
                    // queries "vip_yearly_limit", and with any other value "vip_yearly".
                    if (App.instance.preferences.getABtestVipLimit() == 2) {
                        productBuilder.setProductId("vip_monthly_limit");
                        productBuilder.setProductType("subs");
                        product = productBuilder.build();
                    }
                } else if (type == 1) {
                    productBuilder.setProductId("vip_yearly");
                    productBuilder.setProductType("subs");
                    product = productBuilder.build();
                    if (App.instance.preferences.getABtestVipLimit() == 2) {
                        productBuilder.setProductId("vip_yearly_limit");
                        productBuilder.setProductType("subs");
                        product = productBuilder.build();
                    }
                } else if (type == 2) {
                    productBuilder.setProductId("vip_lifetime");
                    productBuilder.setProductType("inapp");
                    product = productBuilder.build();
                    if (App.instance.preferences.getABtestVipLimit() == 2) {
                        productBuilder.setProductId("vip_lifetime_limit");
                        productBuilder.setProductType("inapp");
                        product = productBuilder.build();
                    }
                } else if (type == 3) {
                    // Types 3 to 20 have one fixed id each, with no A/B override.
                    productBuilder.setProductId("vip_yearly_save");
                    productBuilder.setProductType("subs");
                    product = productBuilder.build();
                } else if (type == 4) {
                    productBuilder.setProductId("vip_yearly_freetrial");
                    productBuilder.setProductType("subs");
                    product = productBuilder.build();
                } else if (type == 5) {
                    productBuilder.setProductId("vip_monthly_sales");
                    productBuilder.setProductType("subs");
                    product = productBuilder.build();
                } else if (type == 6) {
                    productBuilder.setProductId("vip_yearly_sales");
                    productBuilder.setProductType("subs");
                    product = productBuilder.build();
                } else if (type == 7) {
                    productBuilder.setProductId("vip_lifetime_sales");
                    productBuilder.setProductType("inapp");
                    product = productBuilder.build();
                } else if (type == 8) {
                    productBuilder.setProductId("vip_monthly_old");
                    productBuilder.setProductType("subs");
                    product = productBuilder.build();
                } else if (type == 9) {
                    productBuilder.setProductId("vip_yearly_old");
                    productBuilder.setProductType("subs");
                    product = productBuilder.build();
                } else if (type == 10) {
                    productBuilder.setProductId("vip_lifetime_old");
                    productBuilder.setProductType("inapp");
                    product = productBuilder.build();
                } else if (type == 11) {
                    productBuilder.setProductId("vip_monthly_sale3");
                    productBuilder.setProductType("subs");
                    product = productBuilder.build();
                } else if (type == 12) {
                    productBuilder.setProductId("vip_yearly_sale3");
                    productBuilder.setProductType("subs");
                    product = productBuilder.build();
                } else if (type == 13) {
                    productBuilder.setProductId("vip_lifetime_sale3");
                    productBuilder.setProductType("inapp");
                    product = productBuilder.build();
                } else if (type == 14) {
                    productBuilder.setProductId("vip_yearly_sale5");
                    productBuilder.setProductType("subs");
                    product = productBuilder.build();
                } else if (type == 15) {
                    productBuilder.setProductId("vip_lifetime_sale5");
                    productBuilder.setProductType("inapp");
                    product = productBuilder.build();
                } else if (type == 16) {
                    productBuilder.setProductId("vip_monthly_sale6");
                    productBuilder.setProductType("subs");
                    product = productBuilder.build();
                } else if (type == 17) {
                    productBuilder.setProductId("vip_yearly_sale6");
                    productBuilder.setProductType("subs");
                    product = productBuilder.build();
                } else if (type == 18) {
                    productBuilder.setProductId("vip_lifetime_sale6");
                    productBuilder.setProductType("inapp");
                    product = productBuilder.build();
                } else if (type == 19) {
                    productBuilder.setProductId("vip_yearly_sale8");
                    productBuilder.setProductType("subs");
                    product = productBuilder.build();
                } else if (type == 20) {
                    productBuilder.setProductId("vip_lifetime_sale8");
                    productBuilder.setProductType("inapp");
                    product = productBuilder.build();
                }
                // A type outside 0 to 20, such as 21 or -1, leaves product null; Crashlytics
                // records "type error: 21" and the list stays empty.
                if (product == null) {
                    FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException("type error: " + type));
                } else {
                    products.add(product);
                }
            }
            // An empty list means no query is sent at all, so an invalid type ends silently apart
            // from the Crashlytics report.
            if (products.size() > 0) {
                QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
                paramsBuilder.setProductList(products);
                QueryProductDetailsParams.Product firstProduct = (QueryProductDetailsParams.Product) products.get(0);
                QueryProductDetailsParams params = paramsBuilder.build();
                ProductDetailsLauncher productDetailsLauncher = new ProductDetailsLauncher(billingManager, this.source);
                // The query runs asynchronously; results arrive on the launcher, not as a return
                // value here.
                billingManager.billingClient.queryProductDetailsAsync(params, productDetailsLauncher);
            }
        }
    }
}
