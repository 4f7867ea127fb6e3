/*
 * Push registration entry points; registerPush hands off to PushManager and ignores its context.
 */
package app.common;

import android.content.Context;

import com.android.push.manage.PushManager;

public class PushRegister {

    public static void init(){
    }

    public static void registerPush(Context context){
        PushManager.getInstance().register();
    }
}
