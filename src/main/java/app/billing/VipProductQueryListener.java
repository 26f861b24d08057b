package app.billing;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.cyveria.invoice.App;

import java.util.ArrayList;

/**
 * Once the billing client is set up, this queries the details of the single product chosen by
 * productType. The results go to a ProductDetailsLauncher tagged with source.
 */
public final class VipProductQueryListener implements BillingClientStateListener {
    public final BillingManager billingManager;
    public final Runnable afterSuccess;
    public final int productType;
    public final String source;

    public VipProductQueryListener(BillingManager manager, int type, String source) {
        this.billingManager = manager;
        this.afterSuccess = null;
        this.productType = type;
        this.source = source;
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // Nothing is queried unless billingResult.a is 0, and no retry follows.
        if (billingResult.a == 0) {
            BillingManager billingManager = this.billingManager;
            billingManager.getClass();
            Runnable runnable = this.afterSuccess;
            if (runnable != null) {
                runnable.run();
            }
            // The array always holds exactly one type, so the loop runs once and at most one
            // product is queried.
            int[] types = new int[1];
            types[0] = this.productType;
            ArrayList products = new ArrayList();
            for (int index = 0; index < 1; index++) {
                int type = types[index];
                QueryProductDetailsParams.Product product = null;
                QueryProductDetailsParams.Product.Builder productBuilder = new QueryProductDetailsParams.Product.Builder();
                // Types 0 to 2 build a base product first. Limit mode 2 then rebuilds the same
                // builder with the limit variant, and the rebuilt product replaces the base one.
                if (type == 0) {
                    productBuilder.a = "vip_monthly_1month_sales";
                    productBuilder.b = "subs";
                    product = productBuilder.build();
                    if (App.instance.preferences.getABtestVipLimit() == 2) {
                        productBuilder.a = "vip_monthly_limit";
                        productBuilder.b = "subs";
                        product = productBuilder.build();
                    }
                } else if (type == 1) {
                    productBuilder.a = "vip_yearly";
                    productBuilder.b = "subs";
                    product = productBuilder.build();
                    if (App.instance.preferences.getABtestVipLimit() == 2) {
                        productBuilder.a = "vip_yearly_limit";
                        productBuilder.b = "subs";
                        product = productBuilder.build();
                    }
                } else if (type == 2) {
                    productBuilder.a = "vip_lifetime";
                    productBuilder.b = "inapp";
                    product = productBuilder.build();
                    if (App.instance.preferences.getABtestVipLimit() == 2) {
                        productBuilder.a = "vip_lifetime_limit";
                        productBuilder.b = "inapp";
                        product = productBuilder.build();
                    }
                } else if (type == 3) {
                    productBuilder.a = "vip_yearly_save";
                    productBuilder.b = "subs";
                    product = productBuilder.build();
                } else if (type == 4) {
                    productBuilder.a = "vip_yearly_freetrial";
                    productBuilder.b = "subs";
                    product = productBuilder.build();
                } else if (type == 5) {
                    productBuilder.a = "vip_monthly_sales";
                    productBuilder.b = "subs";
                    product = productBuilder.build();
                } else if (type == 6) {
                    productBuilder.a = "vip_yearly_sales";
                    productBuilder.b = "subs";
                    product = productBuilder.build();
                } else if (type == 7) {
                    productBuilder.a = "vip_lifetime_sales";
                    productBuilder.b = "inapp";
                    product = productBuilder.build();
                } else if (type == 8) {
                    productBuilder.a = "vip_monthly_old";
                    productBuilder.b = "subs";
                    product = productBuilder.build();
                } else if (type == 9) {
                    productBuilder.a = "vip_yearly_old";
                    productBuilder.b = "subs";
                    product = productBuilder.build();
                } else if (type == 10) {
                    productBuilder.a = "vip_lifetime_old";
                    productBuilder.b = "inapp";
                    product = productBuilder.build();
                } else if (type == 11) {
                    productBuilder.a = "vip_monthly_sale3";
                    productBuilder.b = "subs";
                    product = productBuilder.build();
                } else if (type == 12) {
                    productBuilder.a = "vip_yearly_sale3";
                    productBuilder.b = "subs";
                    product = productBuilder.build();
                } else if (type == 13) {
                    productBuilder.a = "vip_lifetime_sale3";
                    productBuilder.b = "inapp";
                    product = productBuilder.build();
                } else if (type == 14) {
                    productBuilder.a = "vip_yearly_sale5";
                    productBuilder.b = "subs";
                    product = productBuilder.build();
                } else if (type == 15) {
                    productBuilder.a = "vip_lifetime_sale5";
                    productBuilder.b = "inapp";
                    product = productBuilder.build();
                } else if (type == 16) {
                    productBuilder.a = "vip_monthly_sale6";
                    productBuilder.b = "subs";
                    product = productBuilder.build();
                } else if (type == 17) {
                    productBuilder.a = "vip_yearly_sale6";
                    productBuilder.b = "subs";
                    product = productBuilder.build();
                } else if (type == 18) {
                    productBuilder.a = "vip_lifetime_sale6";
                    productBuilder.b = "inapp";
                    product = productBuilder.build();
                } else if (type == 19) {
                    productBuilder.a = "vip_yearly_sale8";
                    productBuilder.b = "subs";
                    product = productBuilder.build();
                } else if (type == 20) {
                    productBuilder.a = "vip_lifetime_sale8";
                    productBuilder.b = "inapp";
                    product = productBuilder.build();
                }
                // A type outside 0 to 20 leaves product null. It is recorded to Crashlytics
                // instead of being thrown, so the product list stays empty.
                if (product == null) {
                    FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException(android.support.v4.media.a_2.b("type error: ", type)));
                } else {
                    products.add(product);
                }
            }
            // With an empty list no query is sent, so an unknown type produces no callback at all.
            if (products.size() > 0) {
                QueryProductDetailsParams.Builder paramsBuilder = new QueryProductDetailsParams.Builder();
                paramsBuilder.setProductList(products);
                QueryProductDetailsParams.Product firstProduct = (QueryProductDetailsParams.Product) products.get(0);
                QueryProductDetailsParams params = new QueryProductDetailsParams(paramsBuilder);
                ProductDetailsLauncher productDetailsLauncher = new ProductDetailsLauncher(billingManager, this.source);
                billingManager.billingClient.queryProductDetailsAsync(params, productDetailsLauncher);
            }
        }
    }
}
