package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzm;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.android.gms.internal.play_billing.zzz;
import com.cyveria.invoice.App;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ProductDetailsLauncher implements com.android.billingclient.api.m_2 {
    public final BillingManager billingManager;
    public final String offerTag;

    public ProductDetailsLauncher(BillingManager billingManager, String offerTag) {
        this.billingManager = billingManager;
        this.offerTag = offerTag;
    }

    @Override
    public final void a(com.android.billingclient.api.g_2 billingResult, ArrayList productDetailsList) {
        if (billingResult.a == 0) {
            Iterator iterator = productDetailsList.iterator();
            while (iterator.hasNext()) {
                com.android.billingclient.api.l_2 productDetail = (com.android.billingclient.api.l_2) iterator.next();
                BillingManager billingManager = this.billingManager;
                Activity activity = billingManager.activity;
                String minPriceOfferToken = "";
                if (TextUtils.equals(productDetail.d, "inapp")) {
                    com.android.billingclient.api.l_2.a_2 oneTimePurchaseOfferDetails = productDetail.a();
                    if (oneTimePurchaseOfferDetails != null) {
                        minPriceOfferToken = oneTimePurchaseOfferDetails.d;
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append("INAPP offerToken ");
                    sb.append(minPriceOfferToken);
                    Log.e("BillingManager", sb.toString());
                } else {
                    ArrayList subscriptionOfferDetails = productDetail.i;
                    long minPriceMicros = Long.MAX_VALUE;
                    if (TextUtils.isEmpty(this.offerTag)) {
                        // Cheapest offer among all offers
                        if (!(subscriptionOfferDetails == null || subscriptionOfferDetails.size() <= 0)) {
                            Iterator offerIterator = subscriptionOfferDetails.iterator();
                            while (offerIterator.hasNext()) {
                                com.android.billingclient.api.l_2.d_2 offer = (com.android.billingclient.api.l_2.d_2) offerIterator.next();
                                Iterator phaseIterator = offer.b.a.iterator();
                                while (phaseIterator.hasNext()) {
                                    com.android.billingclient.api.l_2.b_2 price = (com.android.billingclient.api.l_2.b_2) phaseIterator.next();
                                    if (price.b < minPriceMicros) {
                                        minPriceMicros = price.b;
                                        minPriceOfferToken = offer.a;
                                    }
                                }
                            }
                        }
                    } else if (subscriptionOfferDetails != null && subscriptionOfferDetails.size() > 0) {
                        // Cheapest offer carrying the tag, else cheapest untagged offer
                        Iterator offerIterator = subscriptionOfferDetails.iterator();
                        while (offerIterator.hasNext()) {
                            com.android.billingclient.api.l_2.d_2 offer2 = (com.android.billingclient.api.l_2.d_2) offerIterator.next();
                            if (offer2.c.size() > 0 && offer2.c.contains(this.offerTag)) {
                                Iterator phaseIterator = offer2.b.a.iterator();
                                while (phaseIterator.hasNext()) {
                                    com.android.billingclient.api.l_2.b_2 price2 = (com.android.billingclient.api.l_2.b_2) phaseIterator.next();
                                    if (price2.b < minPriceMicros) {
                                        minPriceMicros = price2.b;
                                        minPriceOfferToken = offer2.a;
                                    }
                                }
                            }
                        }
                        if (TextUtils.isEmpty(minPriceOfferToken)) {
                            Iterator untaggedIterator = subscriptionOfferDetails.iterator();
                            while (untaggedIterator.hasNext()) {
                                com.android.billingclient.api.l_2.d_2 offer3 = (com.android.billingclient.api.l_2.d_2) untaggedIterator.next();
                                if (offer3.c.size() == 0) {
                                    Iterator phaseIterator = offer3.b.a.iterator();
                                    while (phaseIterator.hasNext()) {
                                        com.android.billingclient.api.l_2.b_2 price3 = (com.android.billingclient.api.l_2.b_2) phaseIterator.next();
                                        if (price3.b < minPriceMicros) {
                                            minPriceMicros = price3.b;
                                            minPriceOfferToken = offer3.a;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("SUBS offerToken ");
                    sb2.append(minPriceOfferToken);
                    Log.e("BillingManager", sb2.toString());
                }
                ArrayList arrayList = new ArrayList();
                com.android.billingclient.api.f_2.a_2.a_3 builder = new com.android.billingclient.api.f_2.a_2.a_3();
                builder.b = minPriceOfferToken;
                builder.a = productDetail;
                if (productDetail.a() != null) {
                    productDetail.a().getClass();
                    builder.b = productDetail.a().d;
                }
                zzm.zzc(builder.a, "ProductDetails is required for constructing ProductDetailsParams.");
                zzm.zzc(builder.b, "offerToken is required for constructing ProductDetailsParams.");
                arrayList.add(new com.android.billingclient.api.f_2.a_2(builder));
                ArrayList arrayList2 = new ArrayList(arrayList);
                boolean containsProductDetailsList = true;
                boolean hasProducts = !arrayList2.isEmpty();
                if (hasProducts) {
                    com.android.billingclient.api.f_2.a_2 productDetailsParams = (com.android.billingclient.api.f_2.a_2) arrayList2.get(0);
                    for (int i = 0; i < arrayList2.size(); i++) {
                        com.android.billingclient.api.f_2.a_2 productDetailsParamsList2 = (com.android.billingclient.api.f_2.a_2) arrayList2.get(i);
                        if (productDetailsParamsList2 == null) {
                            throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                        } else if (i != 0) {
                            String productType = productDetailsParamsList2.a.d;
                            String productType2 = productDetailsParams.a.d;
                            if (!productType.equals(productType2) && !productDetailsParamsList2.a.d.equals("play_pass_subs")) {
                                throw new IllegalArgumentException("All products should have same ProductType.");
                            }
                        }
                    }
                    String packageName = productDetailsParams.a.b.optString("packageName");
                    Iterator paramsIterator = arrayList2.iterator();
                    while (true) {
                        if (paramsIterator.hasNext()) {
                            com.android.billingclient.api.f_2.a_2 productDetailsParamsList3 = (com.android.billingclient.api.f_2.a_2) paramsIterator.next();
                            if (!productDetailsParams.a.d.equals("play_pass_subs") && !productDetailsParamsList3.a.d.equals("play_pass_subs") && !packageName.equals(productDetailsParamsList3.a.b.optString("packageName"))) {
                                containsProductDetailsList = false;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    if (!containsProductDetailsList) {
                        throw new IllegalArgumentException("All products must have the same package name.");
                    }
                } else {
                    throw new IllegalArgumentException("Details of the products must be provided.");
                }
                com.android.billingclient.api.f_2 flowParams = new com.android.billingclient.api.f_2();
                flowParams.a = hasProducts && !((com.android.billingclient.api.f_2.a_2) arrayList2.get(0)).a.b.optString("packageName").isEmpty();
                flowParams.b = null;
                flowParams.c = null;
                boolean hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
                boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
                if (hasOldPurchase && hasExternalTransactionId) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }
                com.android.billingclient.api.f_2.b_2 subscriptionUpdateParams = new com.android.billingclient.api.f_2.b_2();
                subscriptionUpdateParams.a = null;
                subscriptionUpdateParams.b = 0;
                flowParams.d = subscriptionUpdateParams;
                flowParams.f = new ArrayList();
                flowParams.g = false;
                flowParams.e = zzu.zzk(arrayList2);
                if (activity.getIntent() == null) {
                    activity.setIntent(new Intent());
                }
                com.android.billingclient.api.d_2 billingClient = billingManager.billingClient;
                com.android.billingclient.api.g_2 launchResult;
                // Launches the billing flow and keeps its result
                launch:
                {
                    if (!billingClient.c()) {
                        launchResult = com.android.billingclient.api.g0_2.j;
                        billingClient.h(launchResult);
                        break launch;
                    }
                    ArrayList skusToQuery = new ArrayList();
                    skusToQuery.addAll(flowParams.f);
                    List productDetailsParamsList4 = flowParams.e;
                    SkuDetails oldSku = (SkuDetails) zzz.zza(skusToQuery, null);
                    com.android.billingclient.api.f_2.a_2 paramsOfFirstProduct = (com.android.billingclient.api.f_2.a_2) zzz.zza(productDetailsParamsList4, null);
                    if (oldSku != null) {
                        throw null;
                    }
                    String productId = paramsOfFirstProduct.a.c;
                    String productType3 = paramsOfFirstProduct.a.d;
                    if (productType3.equals("subs") && !billingClient.h) {
                        zzb.zzo("BillingClient", "Current client doesn't support subscriptions.");
                        launchResult = com.android.billingclient.api.g0_2.l;
                        billingClient.h(launchResult);
                    } else if ((flowParams.b != null || flowParams.c != null || flowParams.d.b != 0 || flowParams.a || flowParams.g) && !billingClient.j) {
                        zzb.zzo("BillingClient", "Current client doesn't support extra params for buy intent.");
                        launchResult = com.android.billingclient.api.g0_2.f;
                        billingClient.h(launchResult);
                    } else if (skusToQuery.size() > 1 && !billingClient.n) {
                        zzb.zzo("BillingClient", "Current client doesn't support multi-item purchases.");
                        launchResult = com.android.billingclient.api.g0_2.n;
                        billingClient.h(launchResult);
                    } else if (!productDetailsParamsList4.isEmpty() && !billingClient.o) {
                        zzb.zzo("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                        launchResult = com.android.billingclient.api.g0_2.p;
                        billingClient.h(launchResult);
                    } else {
                        Handler handler = billingClient.c;
                        Future future;
                        if (billingClient.j) {
                            Bundle zzf = zzb.zzf(flowParams, billingClient.k, billingClient.p, billingClient.q, billingClient.b);
                            if (!skusToQuery.isEmpty()) {
                                ArrayList<String> arrayList3 = new ArrayList<>();
                                new ArrayList<>();
                                new ArrayList<>();
                                new ArrayList<>();
                                new ArrayList<>();
                                Iterator skuIterator = skusToQuery.iterator();
                                if (skuIterator.hasNext()) {
                                    ((SkuDetails) skuIterator.next()).getClass();
                                    throw null;
                                }
                                if (!arrayList3.isEmpty()) {
                                    zzf.putStringArrayList("skuDetailsTokens", arrayList3);
                                }
                                if (skusToQuery.size() > 1) {
                                    ArrayList<String> arrayList8 = new ArrayList<>(skusToQuery.size() - 1);
                                    ArrayList<String> arrayList9 = new ArrayList<>(skusToQuery.size() - 1);
                                    if (1 < skusToQuery.size()) {
                                        ((SkuDetails) skusToQuery.get(1)).getClass();
                                        throw null;
                                    }
                                    zzf.putStringArrayList("additionalSkus", arrayList8);
                                    zzf.putStringArrayList("additionalSkuTypes", arrayList9);
                                }
                            } else {
                                ArrayList<String> arrayList10 = new ArrayList<>(productDetailsParamsList4.size() - 1);
                                ArrayList<String> arrayList11 = new ArrayList<>(productDetailsParamsList4.size() - 1);
                                ArrayList<String> arrayList12 = new ArrayList<>();
                                ArrayList<String> arrayList13 = new ArrayList<>();
                                for (int i3 = 0; i3 < productDetailsParamsList4.size(); i3++) {
                                    com.android.billingclient.api.f_2.a_2 productDetailsParams2 = (com.android.billingclient.api.f_2.a_2) productDetailsParamsList4.get(i3);
                                    if (!productDetailsParams2.a.h.isEmpty()) {
                                        arrayList12.add(productDetailsParams2.a.h);
                                    }
                                    arrayList13.add(productDetailsParams2.b);
                                    if (i3 > 0) {
                                        arrayList10.add(((com.android.billingclient.api.f_2.a_2) productDetailsParamsList4.get(i3)).a.c);
                                        arrayList11.add(((com.android.billingclient.api.f_2.a_2) productDetailsParamsList4.get(i3)).a.d);
                                    }
                                }
                                zzf.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", arrayList13);
                                if (!arrayList12.isEmpty()) {
                                    zzf.putStringArrayList("skuDetailsTokens", arrayList12);
                                }
                                if (!arrayList10.isEmpty()) {
                                    zzf.putStringArrayList("additionalSkus", arrayList10);
                                    zzf.putStringArrayList("additionalSkuTypes", arrayList11);
                                }
                            }
                            if (zzf.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.l) {
                                launchResult = com.android.billingclient.api.g0_2.o;
                                billingClient.h(launchResult);
                                break launch;
                            }
                            if (oldSku != null) {
                                throw null;
                            }
                            com.android.billingclient.api.l_2 productDetails = paramsOfFirstProduct.a;
                            boolean hasSkuPackageName = false;
                            if (!TextUtils.isEmpty(productDetails.b.optString("packageName"))) {
                                zzf.putString("skuPackageName", productDetails.b.optString("packageName"));
                                hasSkuPackageName = true;
                            }
                            if (!TextUtils.isEmpty(null)) {
                                zzf.putString("accountName", null);
                            }
                            Intent intent = activity.getIntent();
                            if (intent == null) {
                                zzb.zzo("BillingClient", "Activity's intent is null.");
                            } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                String proxyPackageName = intent.getStringExtra("PROXY_PACKAGE");
                                zzf.putString("proxyPackage", proxyPackageName);
                                try {
                                    zzf.putString("proxyPackageVersion", billingClient.e.getPackageManager().getPackageInfo(proxyPackageName, 0).versionName);
                                } catch (PackageManager.NameNotFoundException e2) {
                                    zzf.putString("proxyPackageVersion", "package not found");
                                }
                            }
                            int apiVersion = 6;
                            if (billingClient.o && !productDetailsParamsList4.isEmpty()) {
                                apiVersion = 17;
                            } else if (billingClient.m && hasSkuPackageName) {
                                apiVersion = 15;
                            } else if (billingClient.k) {
                                apiVersion = 9;
                            }
                            future = billingClient.j(new com.android.billingclient.api.t_2(billingClient, apiVersion, productId, productType3, flowParams, zzf), 5000L, null, handler);
                        } else {
                            future = billingClient.j(new com.android.billingclient.api.u_2(billingClient, productId, productType3), 5000L, null, handler);
                        }
                        try {
                            Bundle bundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                            int responseCode = zzb.zzb(bundle, "BillingClient");
                            String debugMessage = zzb.zzk(bundle, "BillingClient");
                            if (responseCode != 0) {
                                zzb.zzo("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                launchResult = new com.android.billingclient.api.g_2();
                                launchResult.a = responseCode;
                                launchResult.b = debugMessage;
                                billingClient.h(launchResult);
                                break launch;
                            }
                            Intent intentExtra = new Intent(activity, ProxyBillingActivity.class);
                            intentExtra.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                            activity.startActivity(intentExtra);
                        } catch (TimeoutException | CancellationException e3) {
                            zzb.zzp("BillingClient", "Time out while launching billing flow. Try to reconnect", e3);
                            launchResult = com.android.billingclient.api.g0_2.k;
                            billingClient.h(launchResult);
                            break launch;
                        } catch (Exception e4) {
                            zzb.zzp("BillingClient", "Exception while launching billing flow. Try to reconnect", e4);
                            launchResult = com.android.billingclient.api.g0_2.j;
                            billingClient.h(launchResult);
                            break launch;
                        }
                        launchResult = com.android.billingclient.api.g0_2.i;
                    }
                }
                // Item already owned: restore the matching VIP state
                if (launchResult.a == 7) {
                    Toast.makeText(App.instance, R.string.vip_btn_alreadybuy, 0).show();
                    String productId2 = productDetail.c;
                    if (TextUtils.equals("vip_monthly", productId2) || TextUtils.equals("vip_monthly2", productId2) || TextUtils.equals("vip_monthly_offers", productId2) || TextUtils.equals("vip_monthly_1month_sales", productId2) || TextUtils.equals("vip_yearly", productId2) || TextUtils.equals("vip_yearly2", productId2) || TextUtils.equals("vip_yearly_save", productId2) || TextUtils.equals("vip_yearly_freetrial", productId2) || TextUtils.equals("vip_monthly_sales", productId2) || TextUtils.equals("vip_yearly_sales", productId2) || TextUtils.equals("vip_monthly_old", productId2) || TextUtils.equals("vip_yearly_old", productId2) || TextUtils.equals("vip_monthly_sale3", productId2) || TextUtils.equals("vip_monthly_sale6", productId2) || TextUtils.equals("vip_yearly_sale3", productId2) || TextUtils.equals("vip_yearly_sale5", productId2) || TextUtils.equals("vip_yearly_sale6", productId2) || TextUtils.equals("vip_yearly_sale8", productId2) || TextUtils.equals("vip_monthly_limit", productId2) || TextUtils.equals("vip_yearly_limit", productId2)) {
                        if (!App.instance.preferences.getSubsAlreadyBuy()) {
                            App.instance.preferences.setSubsAlreadyBuy(true);
                            BillingManager.refreshVipState();
                        }
                    } else if ((TextUtils.equals("vip_lifetime", productId2) || TextUtils.equals("vip_lifetime2", productId2) || TextUtils.equals("vip_lifetime_sales", productId2) || TextUtils.equals("vip_lifetime_old", productId2) || TextUtils.equals("vip_lifetime_sale3", productId2) || TextUtils.equals("vip_lifetime_sale5", productId2) || TextUtils.equals("vip_lifetime_sale6", productId2) || TextUtils.equals("vip_lifetime_sale8", productId2) || TextUtils.equals("vip_lifetime_limit", productId2)) && !App.instance.preferences.getInAppAlreadyBuy()) {
                        App.instance.preferences.setInAppAlreadyBuy(true);
                        BillingManager.refreshVipState();
                    }
                }
            }
        }
    }
}
