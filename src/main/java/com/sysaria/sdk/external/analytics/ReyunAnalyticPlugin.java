/*
 * Connects the SDK's analytics plugin interface to the Tracking library. init starts Tracking with
 * an app key and the channel id, and exit shuts it down. trackEvent routes each call by event
 * name. Account and order events go straight to Tracking. Role events are first rewritten by
 * buildRoleInfo into upload keys, then sent through SdkDataManager.uploadEvent with an
 * EventUploadListener that logs the outcome. Any other name is handed to Tracking.setEvent
 * unchanged. init has to run before events are tracked so that Tracking is already started.
 */
package com.sysaria.sdk.external.analytics;

import android.app.Activity;
import android.text.TextUtils;

import com.reyun.tracking.sdk.Tracking;
import com.sysaria.sdk.core.SdkBaseInfo;
import com.sysaria.sdk.base.IAnalyticPlugin;
import com.sysaria.sdk.base.SGameLog;
import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.base.model.SZRoleInfo;
import com.sysaria.sdk.external.SZSDK;
import com.sysaria.sdk.external.SdkDataManager;
import com.sysaria.sdk.external.config.SdkAppConfig;
import com.sysaria.sdk.external.api.INetworkListener;

import java.util.Map;

import org.json.JSONObject;

public class ReyunAnalyticPlugin implements IAnalyticPlugin {

	private Activity activity;
	
	@Override
	public void init(Activity activity, IPluginCallback callback) {
		this.activity = activity;
		
		SdkBaseInfo baseInfo = SZSDK.getInstance().getSdkBaseInfo();		
		SdkDataManager dataManager = SZSDK.getInstance().getSdkDataManager();
		
		SdkAppConfig appConfig = dataManager.getAppConfig();
		String appKey = "YOUR_REYUN_APP_KEY";
				
		// a configured key overrides the default one
		if(appConfig != null)
		{
			// TextUtils.isEmpty treats null and "" alike, so either one keeps the literal default
			// key.
			if(!TextUtils.isEmpty(appConfig.getAppKey()))
			{
				appKey = appConfig.getAppKey();
				SGameLog.i("setAppKey:" + appKey);
			}
		}

		// The channel id comes from SdkBaseInfo, not from the app config.
		Tracking.initWithKeyAndChannelId(activity, appKey, baseInfo.getChannelId());

	}

	@Override
	public void exit(Activity activity, IPluginCallback callback) {
		Tracking.exitSdk();
	}

	/**
	 * Turns a missing map value into "" so the setters and the equals check below never see null;
	 * any other object uses its toString, so the number 3 becomes "3".
	 */
	private String toSafeString(Object value)
    {
        if(value == null)
        {
            return "";
        }

        return value.toString();
    }

    // copies the role fields into the upload keys and builds the role info
    private SZRoleInfo buildRoleInfo( Map<String, Object> eventParams)
    {
        SZRoleInfo roleInfo = new SZRoleInfo();

        // With a null map, an empty SZRoleInfo is returned and nothing is written.
        if(eventParams != null)
        {
            String gameServerId = toSafeString(eventParams.get("gameServerId"));
            String gameServerName = toSafeString(eventParams.get("gameServerName"));
            String gameRoleId = toSafeString(eventParams.get("gameRoleId"));
            String gameRoleName = toSafeString(eventParams.get("gameRoleName"));
            String coinCount = toSafeString(eventParams.get("coinCount"));
            String coinIsConsume = toSafeString(eventParams.get("coinIsConsume"));
            String coinConsumeValue = toSafeString(eventParams.get("coinConsumeValue"));
			String addLevel = toSafeString(eventParams.get("addLevel"));
            String levelCount = toSafeString(eventParams.get("levelCount"));

			// The upload keys are written into the caller's own map, so the same map later passed
			// to uploadEvent carries them; source keys that are absent become empty strings.
			eventParams.put("game_service_id",gameServerId);
			eventParams.put("game_service_name",gameServerName);
			eventParams.put("role_id",gameRoleId);
			eventParams.put("role_name",gameRoleName);
			eventParams.put("level",levelCount);
			eventParams.put("level_change",addLevel);
			eventParams.put("coin",coinCount);
			// Only the text "true" (or Boolean.TRUE, whose toString is "true") gives "+"; "false",
			// "" and "TRUE" all give "-".
			eventParams.put("coin_change",coinIsConsume.equals("true")?"+":"-");

            roleInfo.setRoleId(gameRoleId);
            roleInfo.setRoleName(gameRoleName);
            roleInfo.setRoleLevel(levelCount);
            roleInfo.setServerName(gameServerName);
            try {
				// An empty or non-numeric server id such as "s1" throws NumberFormatException,
				// which is printed, and the role keeps the server id SZRoleInfo starts with.
				roleInfo.setRoleServerId(Integer.parseInt(gameServerId));
			}catch (Exception e){
				e.printStackTrace();
			}
        }


        return roleInfo;
    }
	
	@Override
	public void trackEvent( String eventName, Map<String, Object> params) {
		SGameLog.i("trackEvent:" + eventName);
		
		SdkDataManager dataManager = SZSDK.getInstance().getSdkDataManager();

		// Switching on a String throws NullPointerException when eventName is null.
		switch(eventName)
        {
            case "registerSuccess":
                if(params != null)
                {
					String accountId = (String)params.get("accountId");
					SGameLog.i("accountId:" + accountId);

					Tracking.setRegisterWithAccountID(accountId);
                }
                break;
			case "loginSuccess":
				if(params != null)
				{
					String accountId = (String)params.get("accountId");
					SGameLog.i("accountId:" + accountId);

					Tracking.setLoginSuccessBusiness(accountId);
				}
				break;
			case "pay":
				if(params != null)
				{

					String orderId = (String)params.get("content_id");
					String payType = (String)params.get("currency");
					String amount = (String)params.get("revenue");

					// A missing or non-numeric revenue makes Double.valueOf throw, and the empty
					// catch leaves the amount at 0; "9.99" becomes 9.99f.
					float amountFloat = 0;
					try {
						amountFloat = Double.valueOf(amount).floatValue();
					}catch (Exception e){

					}
					SGameLog.i("logOrderInfo:" + orderId + "," + payType + "," + amount);
					Tracking.setOrder(orderId, payType, amountFloat);
				}
				break;
            case "enterGame": {
                if (params != null) {
                    SZRoleInfo roleInfo = buildRoleInfo( params);
                    // Only a role with a non-empty id becomes the SDK's current role; the upload
                    // below runs either way, even with null params.
                    if(!TextUtils.isEmpty(roleInfo.getRoleId()))
                    {
                        SZSDK.getInstance().setRoleInfo(roleInfo);
                    }
                }
                dataManager.uploadEvent("login_role",params,new EventUploadListener(eventName));
                break;
            }
            case "tutorialCompletion": {
                // buildRoleInfo accepts null, so this call adds upload keys only when params
                // exist.
                buildRoleInfo( params);
                dataManager.uploadEvent("new_role",params,new EventUploadListener(eventName));
                break;
            }
            case "coinChange":
                if (params != null) {
                    buildRoleInfo( params);
                }

                dataManager.uploadEvent("coin_change",params,new EventUploadListener(eventName));
                break;
            case "levelAchieved":
                if (params != null) {
                    SZRoleInfo roleInfo = buildRoleInfo( params);
                    if (!TextUtils.isEmpty(roleInfo.getRoleId())) {
                        SZSDK.getInstance().setRoleInfo(roleInfo);
                    }
                }
                dataManager.uploadEvent("level_change",params,new EventUploadListener(eventName));
                break;

            default:
				// Names not listed above reach Tracking with their params untouched and are not
				// uploaded through SdkDataManager.
				Tracking.setEvent(eventName, params);
                break;

        }
	}

	/**
	 * Logs the outcome of one uploadEvent call, tagged with the event name it was created for.
	 */
	private static class EventUploadListener implements INetworkListener
	{
		private String eventName;
		
		
		public EventUploadListener(String eventName){
			this.eventName = eventName;
		}
				
		@Override
		public void onError(String errorMsg) {
			SGameLog.i("uploadCustomEvent onError:"+eventName + ",errorMsg:" + errorMsg);
		}
		
		@Override
		public void onFinished(JSONObject data) {
			SGameLog.i("uploadCustomEvent onFinished:" + eventName,"msg:" + data.toString());
		}
	}

}
