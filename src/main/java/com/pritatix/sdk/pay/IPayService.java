/*
 * Contract each payment method implements: start a payment, relay activity results, release
 * resources.
 */
package com.pritatix.sdk.pay;

import android.app.Activity;
import android.content.Intent;

public interface IPayService {
	public void pay(Activity activity, PayBean payBean);
	
	public String onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
	
	public void onDestroy();
}
