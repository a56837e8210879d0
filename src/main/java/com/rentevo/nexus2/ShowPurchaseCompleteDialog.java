/*
 * Runnable that shows a one-button alert confirming a completed purchase. Natives.language chooses
 * the title, message and button text: Korean, Japanese, Chinese, or English for any other value.
 * Each language passes its own OK listener, and every one of those has an empty onClick, so
 * pressing OK only closes the dialog. It builds the dialog on NexusGLActivity.myActivity, so it
 * has to run on the UI thread.
 */
package com.rentevo.nexus2;

class ShowPurchaseCompleteDialog implements Runnable
{
	public void run()
	{
		if (Natives.language == Natives.LANGUAGE_TYPE_KOR)
		{
			new android.app.AlertDialog.Builder(NexusGLActivity.myActivity).setTitle("ZEN 구매")
					.setMessage("구입이 완료되었습니다.").setPositiveButton("확인", new PurchaseCompleteKoreanOkListener(this)).show();
		}
		else
		{
			// The languages other than Korean are tested in this nested chain, with English as the
			// final fallback.
			if (Natives.language == Natives.LANGUAGE_TYPE_JPN)
			{
				new android.app.AlertDialog.Builder(NexusGLActivity.myActivity).setTitle("ZEN\u3000購入")
						.setMessage("購入が完了しました。").setPositiveButton("確認", new PurchaseCompleteJapaneseOkListener(this)).show();
			}
			else if (Natives.language == Natives.LANGUAGE_TYPE_CHI)
			{
				new android.app.AlertDialog.Builder(NexusGLActivity.myActivity).setTitle("购买ZEN")
						.setMessage("采购已经完成。").setPositiveButton("确认", new PurchaseCompleteChineseOkListener(this)).show();
			}
			else
			{
				new android.app.AlertDialog.Builder(NexusGLActivity.myActivity).setTitle("Purchase")
						.setMessage("Purchase Complete.").setPositiveButton("OK", new PurchaseCompleteEnglishOkListener(this)).show();
			}
		}
	}
}
