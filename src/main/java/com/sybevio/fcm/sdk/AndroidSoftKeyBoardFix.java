/*
 * Resizes the activity's content view as the soft keyboard appears and hides. A global layout
 * listener measures the window's visible frame. When that height changes, it sets the content
 * height to the visible height or back to match parent.
 */
package com.sybevio.fcm.sdk;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 软键盘弹出时，把页面内容缩到可见区域内，收起后恢复
 */
public class AndroidSoftKeyBoardFix
{
	private final View mChildOfContent;
	private final ViewGroup.LayoutParams mLayoutParams;
	private int mUsableHeightPrevious;

	public static void assistActivity(Activity activity)
	{
		// The instance stays alive through the listener registered in its constructor. Call this
		// after setContentView, so that android.R.id.content has a child.
		new AndroidSoftKeyBoardFix(activity);
	}

	private AndroidSoftKeyBoardFix(Activity activity)
	{
		FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
		mChildOfContent = content.getChildAt(0);
		mLayoutParams = mChildOfContent.getLayoutParams();
		mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			@Override
			public void onGlobalLayout()
			{
				possiblyResizeChildOfContent();
			}
		});
	}

	private void possiblyResizeChildOfContent()
	{
		Rect visible = new Rect();
		mChildOfContent.getWindowVisibleDisplayFrame(visible);
		int usableHeightNow = visible.bottom - visible.top;
		// Skipping unchanged heights also stops the requestLayout below from looping back through
		// this listener.
		if (usableHeightNow == mUsableHeightPrevious)
		{
			return;
		}
		// For example, with a root of 2000 px and a visible height of 1400, 600 > 500 so the
		// height becomes 1400. With a visible height of 1900, 100 ≤ 500 and match parent is
		// restored.
		int fullHeight = mChildOfContent.getRootView().getHeight();
		// 可见区域比整屏少四分之一以上，认为软键盘正在显示
		if (fullHeight - usableHeightNow > fullHeight / 4)
		{
			mLayoutParams.height = usableHeightNow;
		}
		else
		{
			mLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
		}
		mChildOfContent.requestLayout();
		mUsableHeightPrevious = usableHeightNow;
	}
}
