/*
 * Posts a notification built from the Intent extras content, from, title and ticker, with missing
 * extras defaulting to "" (or "default" for from). The "from" value is the notification tag and
 * NOTIFY_ID is fixed, so each tag shows at most one notification and a new one with the same tag
 * replaces it. Tapping any notification opens AppActivity. sendNotify uses the support builder
 * with a channel, sound and vibration, while sendNotify2 uses the framework builder without them.
 * cancleAllNotify clears the five known tags.
 */
package org.cocos2dx.javascript;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.geetest.sdk.R;

public class NotifyUtil {

	/**
	 * Together with the tag, this id forms the key that notify and cancel act on.
	 */
	public static final int NOTIFY_ID = 666;
	public static final String NOTIFY_CHANNEL_ID = "823";

	public static final String DEFAULT = "default";  // 默认模块
	public static final String PUB = "pub";
	public static final String MARKET = "market";    // 集市
	public static final String MANOR = "manor";      // 庄园
	public static final String MOP = "mop";

	public static void sendNotify(Context context, Intent intent) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		String content = intent.getStringExtra("content");
		if(content == null) content = "";

		String from = intent.getStringExtra("from");
		if(from == null) from = DEFAULT;

		String title = intent.getStringExtra("title");
		if(title == null) title = "";

		String ticker = intent.getStringExtra("ticker");
		if(ticker == null) ticker = "";

		// Notification channels exist from API 26 onward, so the channel is created only there;
		// creating one with an existing id does not duplicate it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Create a NotificationChannel
			NotificationChannel notificationChannel = new NotificationChannel(NOTIFY_CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
			notificationManager.createNotificationChannel(notificationChannel);
		}

		// Request code 1 with FLAG_UPDATE_CURRENT makes every notification share one
		// PendingIntent, which opens AppActivity with no extras.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, new Intent(context, AppActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);

		Notification notification = new NotificationCompat.Builder(context, NOTIFY_CHANNEL_ID).setSmallIcon(com.taojin.dungeon2.R.drawable.android_push).setContentTitle(title).setContentText(content).setAutoCancel(true).setTicker(ticker).setWhen(System.currentTimeMillis()).setLargeIcon(BitmapFactory.decodeResource(context.getResources(), com.taojin.dungeon2.R.mipmap.ic_launcher)).setContentIntent(pendingIntent).build();

		// The sound and vibration flags are ORed into defaults after build, so they are added to
		// whatever the builder set.
		notification.defaults |= Notification.DEFAULT_SOUND; // 设置提示音
		notification.defaults |= Notification.DEFAULT_VIBRATE;

		notificationManager.notify(from, NOTIFY_ID, notification);
	}

	/**
	 * Same extras, tag and id as sendNotify, so it replaces a notification with the same tag; no
	 * channel is created and no sound or vibration defaults are added.
	 */
	public static void sendNotify2(Context context, Intent intent) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		String content = intent.getStringExtra("content");
		if(content == null) content = "";

		String from = intent.getStringExtra("from");
		if(from == null) from = DEFAULT;

		String title = intent.getStringExtra("title");
		if(title == null) title = "";

		String ticker = intent.getStringExtra("ticker");
		if(ticker == null) ticker = "";

		PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, new Intent(context, AppActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);

		Notification.Builder builder = new Notification.Builder(context);
		builder.setContentTitle(title);
		builder.setContentText(content);
		builder.setTicker(ticker);
		builder.setAutoCancel(true);
		builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), com.taojin.dungeon2.R.mipmap.ic_launcher));
		builder.setSmallIcon(com.taojin.dungeon2.R.drawable.android_push);
		builder.setWhen(System.currentTimeMillis());
		builder.setContentIntent(pendingIntent);

		notificationManager.notify(from, NOTIFY_ID, builder.getNotification());
	}

	/**
	 * Only these five tags are cleared; a notification posted with any other "from" value remains.
	 */
	public static void cancleAllNotify(Context context) {
		NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		mgr.cancel(DEFAULT, NOTIFY_ID);
		mgr.cancel(PUB, NOTIFY_ID);
		mgr.cancel(MARKET, NOTIFY_ID);
		mgr.cancel(MANOR, NOTIFY_ID);
		mgr.cancel(MOP, NOTIFY_ID);
	}
}
