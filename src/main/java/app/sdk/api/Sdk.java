/*
 * Static entry point that hands setup and value lookups to the shared SdkImpl client and stores
 * the outcome in SdkState flags; init must run first, or the other two methods throw.
 */
package app.sdk.api;

import app.sdk.core.SdkCore.SdkImpl;
import app.sdk.core.SdkCore.SdkState;

import android.content.Context;

/**
 * 应用的SDK管理入口;
 */
public class Sdk {

    /**
     * 返回初始化结果, 未初始化时抛出异常;
     */
    public static  boolean  isInitialized(){
        if(!SdkState.initialized){
            throw new RuntimeException("SDK Need Init First!");
        }
        // The initialized flag only records that init ran, while ready holds the setup result, so
        // this can return false after init.
        return SdkState.ready;
    }

    /**
     * init ;
     */
    public  static  void init(Context context){
         SdkState.ready = SdkImpl.INSTANCE.client.setup(context.getApplicationContext());
         SdkState.initialized =true;
    }

    /**
     * 返回OUID;
     */
    public static String getOuid(Context context) {
        if(!SdkState.initialized){
            throw new RuntimeException("SDK Need Init First!");
        }
        return SdkImpl.INSTANCE.client.getValue(context.getApplicationContext(),"OUID");
    }
}
