/*
 * Supports password recovery in two steps. getRandomNew asks the Retrofit API to send a
 * verification code to a mobile number. changePsd then posts that number, the code and the new
 * password as JSON through CommonUtils.doRequest and parses the unzipped reply. The two calls
 * share no state here, so the caller must keep the phone number and pass it to both. changePsd
 * runs only on subscription and reports a reply that cannot be parsed as an empty stream.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.contract.ForgetPsdContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.ParserUtils;
import com.g07072.gamebox.util.net.RetrofitFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.util.TreeMap;

import org.json.JSONObject;

public class ForgetPsdModel implements ForgetPsdContract.Model{
    @NonNull
    @Override
    public Observable<JsonBean<NoBean>> getRandomNew(String mPhone, String type) {
        // The type value is forwarded unchanged; this class does not check it.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("mobile",mPhone);
        map.put("type",type);
        // The map is built at call time, but the network request runs only when the Retrofit
        // Observable is subscribed.
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getRandomNew(map);
    }

    @NonNull
    @Override
    public Observable<JsonBean<NoBean>> changePsd(String mPhone, String verify, String password) {
        // Each subscription sends a new password-change request with the same three values.
        return Observable.create(new ObservableOnSubscribe<JsonBean<NoBean>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<JsonBean<NoBean>> emitter) throws Exception {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("mobile",mPhone);
                    // The verification code travels under the key "yzm".
                    jsonObject.put("yzm",verify);
                    jsonObject.put("password",password);
                    String json = jsonObject.toString();
                    String result = CommonUtils.doRequest(HttpUrl.CHANGE_PSD, json);
                    String resultCode = CommonUtils.unzip(result);
                    ParserUtils<NoBean> parserUtils = new ParserUtils<NoBean>() {
                    };
                    JsonBean<NoBean> data = parserUtils.parse(resultCode);
                    // When the reply does not parse, no item is emitted and the subscriber sees
                    // only onComplete.
                    if(data!=null) {
                        emitter.onNext(data);
                    }
                    emitter.onComplete();
                }catch (Exception e){
                    emitter.onError(e);
                    // The emitter has already terminated after onError, so this onComplete has no
                    // effect.
                    emitter.onComplete();
                }
            }
        });
    }
}
