/*
 * Wraps a server reply envelope. parseJson reads the status and the message. On success it decodes
 * the data payload into the caller's type with Gson; otherwise it reads the error code. Failures
 * are logged, never thrown.
 */
package com.caltezo.zhaoyou.entity;

import com.google.gson.Gson;
import com.caltezo.zhaoyou.utils.Logger;

import java.io.Serializable;
import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * Entity for the json data
 */
public class JsonEntity implements Serializable
{
    private static final long serialVersionUID = 1L;
    public static final String KEY_RESULT = "state";
    public static final String KEY_SUCCESS = "success";
    public String result;
    public Object data;
    public String message;
    /*
     * 返回错误码
     */
    public String errCode;

    public void parseJson(Gson gson, String json, Type dataTypeToken)
    {
        try
        {
        	
            JSONObject obj = new JSONObject(json);
            // getString throws when state is missing, which jumps to the catch block and leaves
            // result unset.
            result = obj.getString(KEY_RESULT);
            message = obj.optString("msg");
            if (KEY_SUCCESS.equals(result))
            {
                // With a null token, data stays null even on success.
                if (dataTypeToken != null)
                {
                    this.data = gson.fromJson(obj.getString("data"), dataTypeToken);
                }
            }
            else  
            {
            	// optString yields an empty string when errorCode is absent.
            	errCode = obj.optString("errorCode");
            }
            
        }
        catch (Exception e)
        {
            // Errors are logged and not rethrown. If the data payload fails to decode, result can
            // already read success while data stays null.
            Logger.e(JsonEntity.class.getSimpleName(), e);
        }
    }
}
