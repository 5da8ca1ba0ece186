/*
 * Listens on three LiveDataBus channels for payment and event JSON and forwards each message to
 * analytics back ends: Facebook App Events, Firebase through FirebaseTracker, and SolarTracker.
 * The constructor registers the observers with observeForever, so each construction adds another
 * set of listeners, and creating the tracker twice would log every payment twice.
 * ensureInitialized is the path that keeps it to one instance. Each observer parses the JSON with
 * Gson, drops the message when the bean or its data is missing, and ignores malformed JSON.
 * Amounts are always reported in USD.
 */
package app.syveza.core;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.cylatix.syveza.bus.LiveDataBus;

import com.base.common.base.BaseApplication;
import com.syveza.app.mvp.bean.WsPaymentSuccessBean;
import com.syveza.app.mvp.bean.WsThirdPartyEventReportBean;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Locale;

import app.sdk.SolarTracker;
import app.tracking2.PurchaseEvent;

public class PaymentEventTracker{
    public PaymentEventTracker() {
        // Every successful payment produces a Facebook purchase when that SDK is initialized, plus
        // a Firebase purchase event carrying currency and value.
        LiveDataBus.INSTANCE.with("NIM/payment/success",String.class).observeForever(new Observer<String>() {
            @Override
            public void onChanged(String json) {
                    try {
                        WsPaymentSuccessBean wsPaymentSuccessBean = new Gson().fromJson(json,WsPaymentSuccessBean.class);
                        if (wsPaymentSuccessBean == null || wsPaymentSuccessBean.getData() == null) return;
                        if (FacebookSdk.isInitialized()) {
                            AppEventsLogger logger = AppEventsLogger.newLogger(BaseApplication.getApp());
                            // The amount is formatted to two decimals under a locale whose decimal
                            // separator is a dot, so BigDecimal can parse it; e.g. 9.999 becomes
                            // "10.00".
                            logger.logPurchase(new BigDecimal(String.format(Locale.CHINA, "%.2f", wsPaymentSuccessBean.getData().getMoney())), Currency.getInstance("USD"));
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("currency","USD");
                        bundle.putDouble("value",wsPaymentSuccessBean.getData().getMoney());
                        // Firebase receives the unrounded double, so its value can differ from the
                        // Facebook amount in the last digits.
                        FirebaseTracker.getInstance().logEventWithParams("purchase",bundle);
                    } catch (JsonSyntaxException e) {

                    }

            }
        });
        // First payments only produce a custom first_payment event on both Facebook and Firebase.
        LiveDataBus.INSTANCE.with("NIM/payment/success/first",String.class).observeForever(new Observer<String>() {
            @Override
            public void onChanged(String json) {
                try {
                    WsPaymentSuccessBean wsPaymentSuccessBean = new Gson().fromJson(json,WsPaymentSuccessBean.class);
                    if (wsPaymentSuccessBean == null || wsPaymentSuccessBean.getData() == null) return;
                    AppEventsLogger logger;
                    Bundle bundle = new Bundle();
                    bundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY,"USD");
                    if(FacebookSdk.isInitialized()) {
                        logger = AppEventsLogger.newLogger(BaseApplication.getApp());
                        // At this point the bundle holds only the Facebook currency key; the
                        // Firebase keys are added afterwards, so the same Bundle object carries
                        // both sets of keys to Firebase.
                        logger.logEvent("first_payment",wsPaymentSuccessBean.getData().getMoney(),bundle);
                    }
                    bundle.putString("currency","USD");
                    bundle.putDouble("value",wsPaymentSuccessBean.getData().getMoney());
                    FirebaseTracker.getInstance().logEventWithParams("first_payment",bundle);

                } catch (JsonSyntaxException e) {

                }
            }
        });
        // Server-driven events use a name, an amount and a channel list to decide which back ends
        // receive them.
        LiveDataBus.INSTANCE.with("NIM/event/3p/report",String.class).observeForever(new Observer<String>() {
            @Override
            public void onChanged(String s) {

                    try {
                        WsThirdPartyEventReportBean reportEventBean = new Gson().fromJson(s,WsThirdPartyEventReportBean.class);
                        if (reportEventBean == null || reportEventBean.getData() == null) return;
                        // Events with an empty or whitespace-only name are not reported anywhere.
                        if (reportEventBean.getData().getName().isBlank())return;
                        boolean fb,firebase,singular,solar;
                        fb = firebase = singular = solar =false;
                        // Channels is either the literal "all" or a comma-separated list matched
                        // exactly. For example, "fb,solar" enables Facebook and SolarTracker,
                        // while "fb, solar" enables only Facebook because " solar" keeps its
                        // leading space. Unknown names are ignored.
                        if("all".equals(reportEventBean.getData().getChannels())){
                            fb = firebase = singular = solar =true;
                        } else {
                            String[] channels = reportEventBean.getData().getChannels().split(",");
                            for (String channel: channels) {
                                if("fb".equals(channel)){
                                    fb = true;
                                } else if("firebase".equals(channel)){
                                    firebase = true;
                                } else if("singular".equals(channel)){
                                    singular = true;
                                } else if("solar".equals(channel)){
                                    solar = true;
                                }
                            }
                        }
                        //Facebook上报
                        if (FacebookSdk.isInitialized() && fb){
                            // A positive amount is sent as the event value with USD currency; zero
                            // or a negative amount sends only the bare event name.
                            if(reportEventBean.getData().getMoney()>0){
                                Bundle bundle = new Bundle();
                                bundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
                                AppEventsLogger.newLogger(BaseApplication.getApp()).logEvent(reportEventBean.getData().getName(),reportEventBean.getData().getMoney(), bundle);
                            } else {
                                AppEventsLogger.newLogger(BaseApplication.getApp()).logEvent(reportEventBean.getData().getName());
                            }

                        }

                        //Firebase上报
                        if (firebase){
                            // Firebase follows the same split: value and currency are attached
                            // only when the amount is above zero.
                            if(reportEventBean.getData().getMoney()>0){
                                Bundle bundle = new Bundle();
                                bundle.putString("currency","USD");
                                bundle.putDouble("value",reportEventBean.getData().getMoney());
                                FirebaseTracker.getInstance().logEventWithParams(reportEventBean.getData().getName(),bundle);
                            } else {
                                FirebaseTracker.getInstance().logEvent(reportEventBean.getData().getName());
                            }

                        }
                        //Singular上报
                        if (singular){
                            reportEventBean.getData().getMoney();
                        }
                        //Solar上报
                        if (solar && reportEventBean.getData().getMoney()>0){
                            // Builds a single-item purchase. SolarTracker receives only events
                            // with a positive amount, so a solar event with no amount sends
                            // nothing.
                            PurchaseEvent purchaseEvent = new PurchaseEvent();
                            purchaseEvent.setPayAmount(reportEventBean.getData().getMoney());
                            purchaseEvent.setCurrencyType("USD");
                            purchaseEvent.productNum = 1;
                            SolarTracker.getInstance().trackPurchase(purchaseEvent);
                        }
                    } catch (JsonSyntaxException e) {

                    }

            }
        });
    }


    public static PaymentEventTracker instance;
    /**
     * Has no locking; call it on the main thread, where LiveData requires observeForever to run
     * anyway.
     */
    public static void ensureInitialized(){
        if (instance == null) {
            instance = new PaymentEventTracker();
        }
    }
}
