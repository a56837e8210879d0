/*
 * Runnable that turns a native error code into a localized one-button alert and then resets
 * purchase state. The code in ack picks one of five messages: -666, -5, -6, -9, or any other
 * value. Natives.language picks Korean, Japanese or Chinese text, and any other language gets
 * English. Each of the twenty combinations passes its own OK listener class, which receives this
 * runnable. After the switch, Natives.setPurchaseChange(0) and Natives.hideLoadingDialog() run on
 * every path. Because it builds dialogs on NexusGLActivity.myActivity, it belongs on the UI
 * thread.
 */
package com.rentevo.nexus2;

class ShowNetErrorDialog implements Runnable
{
	/**
	 * Error code from the caller. Only -666, -5, -6 and -9 have their own messages; any other
	 * value gets the generic connect-failed text.
	 */
	private final int ack;

	ShowNetErrorDialog(int ack)
	{
		this.ack = ack;
	}

	public void run()
	{
		switch (this.ack)
		{
		// -666 means no usable network; the English text is "Can not Connect.".
		case -666:
			if (Natives.language == Natives.LANGUAGE_TYPE_KOR)
			{
				// Each case follows this shape: Korean, Japanese and Chinese branches, then
				// English for any other language.
				new android.app.AlertDialog.Builder(NexusGLActivity.myActivity)
						.setTitle("네트워크 에러")
						.setMessage("네트워크를 시도 할 수 있는 상태가 아닙니다.").setPositiveButton("확인", new NoNetworkKoreanOkListener(this))
						.show();
			}
			else if (Natives.language == Natives.LANGUAGE_TYPE_JPN)
			{
				new android.app.AlertDialog.Builder(NexusGLActivity.myActivity)
						.setTitle("ネットワークエラー")
						.setMessage("ネットワークを利用することができる状態ではありません。")
						.setPositiveButton("確認", new NoNetworkJapaneseOkListener(this)).show();
			}
			else if (Natives.language == Natives.LANGUAGE_TYPE_CHI)
			{
				new android.app.AlertDialog.Builder(NexusGLActivity.myActivity)
						.setTitle("网路差错").setMessage("请您先连接网路 ")
						.setPositiveButton("确认", new NoNetworkChineseOkListener(this)).show();
			}
			else
			{
				new android.app.AlertDialog.Builder(NexusGLActivity.myActivity)
						.setTitle("ERROR").setMessage("Can not Connect.")
						.setPositiveButton("OK", new NoNetworkEnglishOkListener(this)).show();
			}
			break;
		// -5 is the monthly purchase limit. Its English message is identical to the one for -6, so
		// only the other languages tell the two apart.
		case -5:
			if (Natives.language == Natives.LANGUAGE_TYPE_KOR)
			{
				new android.app.AlertDialog.Builder(NexusGLActivity.myActivity)
						.setTitle("네트워크 에러")
						.setMessage("월 구매한도가 초과되었습니다.")
						.setPositiveButton("확인", new MonthlyLimitKoreanOkListener(this)).show();
			}
			else if (Natives.language == Natives.LANGUAGE_TYPE_JPN)
			{
				new android.app.AlertDialog.Builder(NexusGLActivity.myActivity)
						.setTitle("ネットワークエラー")
						.setMessage("月の購入限度額を超えています。")
						.setPositiveButton("確認", new MonthlyLimitJapaneseOkListener(this)).show();
			}
			else if (Natives.language == Natives.LANGUAGE_TYPE_CHI)
			{
				new android.app.AlertDialog.Builder(NexusGLActivity.myActivity)
						.setTitle("网路差错").setMessage("超过了购买月限额")
						.setPositiveButton("确认", new MonthlyLimitChineseOkListener(this)).show();
			}
			else
			{
				new android.app.AlertDialog.Builder(NexusGLActivity.myActivity)
						.setTitle("ERROR").setMessage("Purchase limit Exceeded.")
						.setPositiveButton("OK", new MonthlyLimitEnglishOkListener(this)).show();
			}
			break;
		// -6 is the daily purchase limit.
		case -6:
			if (Natives.language == Natives.LANGUAGE_TYPE_KOR)
			{
				new android.app.AlertDialog.Builder(NexusGLActivity.myActivity)
						.setTitle("네트워크 에러")
						.setMessage("일일 구매한도가 초과되었습니다.")
						.setPositiveButton("확인", new DailyLimitKoreanOkListener(this)).show();
			}
			else if (Natives.language == Natives.LANGUAGE_TYPE_JPN)
			{
				new android.app.AlertDialog.Builder(NexusGLActivity.myActivity)
						.setTitle("ネットワークエラー")
						.setMessage("一日の購入限度額を超えています。")
						.setPositiveButton("確認", new DailyLimitJapaneseOkListener(this)).show();
			}
			else if (Natives.language == Natives.LANGUAGE_TYPE_CHI)
			{
				new android.app.AlertDialog.Builder(NexusGLActivity.myActivity)
						.setTitle("网路差错").setMessage("超过了购买日限额")
						.setPositiveButton("确认", new DailyLimitChineseOkListener(this)).show();
			}
			else
			{
				new android.app.AlertDialog.Builder(NexusGLActivity.myActivity)
						.setTitle("ERROR")
						.setMessage("Purchase limit Exceeded.")
						.setPositiveButton("OK", new DailyLimitEnglishOkListener(this)).show();
			}
			break;
		// -9 reports a blocked user.
		case -9:
			if (Natives.language == Natives.LANGUAGE_TYPE_KOR)
			{
				new android.app.AlertDialog.Builder(NexusGLActivity.myActivity)
						.setTitle("네트워크 에러").setMessage("차단된 유저 입니다.")
						.setPositiveButton("확인", new BlockedKoreanOkListener(this)).show();
			}
			else if (Natives.language == Natives.LANGUAGE_TYPE_JPN)
			{
				new android.app.AlertDialog.Builder(NexusGLActivity.myActivity)
						.setTitle("ネットワークエラー")
						.setMessage("ブロックされたユーザーです。")
						.setPositiveButton("確認", new BlockedJapaneseOkListener(this)).show();
			}
			else if (Natives.language == Natives.LANGUAGE_TYPE_CHI)
			{
				new android.app.AlertDialog.Builder(NexusGLActivity.myActivity)
						.setTitle("网路差错").setMessage("冻结账户")
						.setPositiveButton("确认", new BlockedChineseOkListener(this)).show();
			}
			else
			{
				new android.app.AlertDialog.Builder(NexusGLActivity.myActivity)
						.setTitle("ERROR").setMessage("Blocked User.")
						.setPositiveButton("OK", new BlockedEnglishOkListener(this)).show();
			}
			break;
		// Any other code, such as 0 or -1, shows the generic connect-failed message.
		default:
			if (Natives.language == Natives.LANGUAGE_TYPE_KOR)
			{
				new android.app.AlertDialog.Builder(NexusGLActivity.myActivity)
						.setTitle("네트워크 에러").setMessage("네트워크에 연결할 수 없습니다.")
						.setPositiveButton("확인", new ConnectFailedKoreanOkListener(this)).show();
			}
			else if (Natives.language == Natives.LANGUAGE_TYPE_JPN)
			{
				new android.app.AlertDialog.Builder(NexusGLActivity.myActivity)
						.setTitle("ネットワークエラー")
						.setMessage("ネットワークに接続することはできません。")
						.setPositiveButton("確認", new ConnectFailedJapaneseOkListener(this)).show();
			}
			else if (Natives.language == Natives.LANGUAGE_TYPE_CHI)
			{
				new android.app.AlertDialog.Builder(NexusGLActivity.myActivity)
						.setTitle("网路差错").setMessage("连接不到网路")
						.setPositiveButton("确认", new ConnectFailedChineseOkListener(this)).show();
			}
			else
			{
				new android.app.AlertDialog.Builder(NexusGLActivity.myActivity)
						.setTitle("ERROR").setMessage("Connect Failed.")
						.setPositiveButton("OK", new ConnectFailedEnglishOkListener(this)).show();
			}
			break;
		}

		// AlertDialog.Builder.show() returns at once, so these calls run as soon as the alert
		// appears, not when OK is pressed.
		Natives.setPurchaseChange(0);
		Natives.hideLoadingDialog();
	}
}
