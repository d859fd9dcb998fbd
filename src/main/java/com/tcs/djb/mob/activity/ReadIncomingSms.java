/*
 * Listens for incoming SMS and takes a one-time code from messages whose sender contains "DELJAL"
 * and whose body contains "OTP". The code is stored in AppGlobals, where other screens can read
 * it, and shown in a toast.
 */
package com.tcs.djb.mob.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.util.Log;
import android.widget.Toast;

import com.tcs.djb.mob.utils.AppGlobals;

public class ReadIncomingSms extends BroadcastReceiver 
{

	public ReadIncomingSms() {
		super();
		SmsManager.getDefault();
	}
	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		Bundle bundle = intent.getExtras();

		if (bundle != null) 
		{
			try 
			{
				// Each PDU is decoded on its own, so a message split across PDUs is checked part
				// by part.
				Object[] pdus = (Object[]) bundle.get("pdus");
				
				for(int i=0;i<pdus.length;i++) {
					SmsMessage smsMessage = SmsMessage.createFromPdu((byte[])pdus[i]);
					String msgBody = smsMessage.getDisplayMessageBody();
					
					if(smsMessage.getDisplayOriginatingAddress()!=null && smsMessage.getDisplayOriginatingAddress().contains("DELJAL") && msgBody != null && msgBody.contains("OTP")) {
						String OTP = null;
						
						// Two formats are read. After "is:" the first six characters are taken, so
						// "Your OTP is: 123456." gives "123456". Otherwise the text between the
						// first "[" and the next "]" is taken, so "OTP [4821] sent" gives "4821".
						if(msgBody.contains("is:")) {
							String msg = msgBody.substring(msgBody.indexOf("is:")+3).trim();
							AppGlobals.setOtpReceived(msg.substring(0,6));
						} else if(msgBody.contains("[")) {
							String msg = msgBody.substring(msgBody.indexOf("[")+1);
							OTP = msg.substring(0, msg.indexOf(']'));
							AppGlobals.setOtpReceived(OTP);
						} else 
							continue;
						Toast toast = Toast.makeText (context, "OTP Received: " + AppGlobals.getOtpReceived(), Toast.LENGTH_LONG);
						toast.show();
					}
				}
			} 
			catch (Exception e) 
			{
				// Any exception is logged and stops processing of the remaining PDUs in this
				// broadcast.
				Log.e("SmsReceiver", "Exception smsReceiver" +e);
			}
		}	
	}
}
