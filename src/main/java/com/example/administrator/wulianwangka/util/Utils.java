/*
 * Collects static UI helpers: a short toast, a full-screen loading dialog built from the
 * dialog_load layout, dp-to-pixel conversion and screen width. It also has a bottom action sheet
 * whose labels and results depend on an index from 1 to 5, window dimming and restoring around a
 * popup, and a popup shown at the bottom of a view. No helper keeps state; each works only on the
 * context, views and windows passed in.
 */
package com.example.administrator.wulianwangka.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.wulianwangka.R;

public class Utils {
	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示进度条
	 */
	public static void showDialog(Context context, String string, Dialog dialog, Display display) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated without a parent, so its size comes from the layout params given to
		// setContentView below.
		View v = inflater.inflate(R.layout.dialog_load, null);// 得到加载view
		TextView text = v.findViewById(R.id.load_text);
		text.setText(string);
		// The content is sized to the full display width and height in pixels.
		int dialogwidth = display.getWidth();
		int dialogheight = display.getHeight();

		dialog.setContentView(v, new ViewGroup.LayoutParams(dialogwidth, dialogheight));// 设置布局
		dialog.show();
	}

	/**
	 * 根据dp计算长度
	 *
	 * @param context
	 * @param dp
	 * @return
	 */
	public static int dp2px(Context context, float dp) {
		// applyDimension multiplies dp by the display density, so 10 dp at density 3.0 gives 30;
		// the cast truncates, so 10.5 px becomes 10.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	/**
	 * 得到手机屏幕宽度
	 */
	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		// widthPixels comes from the default display and follows the current orientation.
		wm.getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}

	/**
	 * 底部弹出的选择框
	 */
	public static void show(final int index, final Context context, final TextView textView, Dialog dialog) {

		// A new dialog with the action-sheet style is built on each call; index picks one of five
		// label sets, and the tapped label is written into textView.
		final Dialog actionSheet = new Dialog(context,
				R.style.ActionSheetDialogStyle);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.dialog_phot, null);
		final TextView bt1 = view.findViewById(R.id.bt1);
		final TextView bt2 = view.findViewById(R.id.bt2);
		final TextView bt3 = view.findViewById(R.id.bt3);
		final TextView bt4 = view.findViewById(R.id.bt4);
		final TextView bt5 = view.findViewById(R.id.bt5);
		TextView cancel = view.findViewById(R.id.cancel);

		// Indexes 1 to 4 show three buttons and hide bt4 and bt5, while index 5 shows all five;
		// any other index leaves the layout's own labels and visibility untouched.
		if (index == 1) {
			bt4.setVisibility(View.GONE);
			bt5.setVisibility(View.GONE);
			bt1.setText("中国移动");
			bt2.setText("中国联通");
			bt3.setText("中国电信");
		}
		if (index == 2) {
			bt4.setVisibility(View.GONE);
			bt5.setVisibility(View.GONE);
			bt1.setText("1年");
			bt2.setText("2年");
			bt3.setText("3年");
		}
		if (index == 3) {
			bt4.setVisibility(View.GONE);
			bt5.setVisibility(View.GONE);
			bt1.setText("顺风 (23元)");
			bt2.setText("普通 (10元)");
			bt3.setText("到付");
		}
		if (index == 4) {
			bt4.setVisibility(View.GONE);
			bt5.setVisibility(View.GONE);
			bt1.setText("提醒");
			bt2.setText("静音");
			bt3.setText("禁止");
		}
		if (index == 5) {
			bt4.setVisibility(View.VISIBLE);
			bt5.setVisibility(View.VISIBLE);
			bt1.setText("1年");
			bt2.setText("2年");
			bt3.setText("3年");
			bt4.setText("4年");
			bt5.setText("5年");
		}
		// Each click handler repeats the label set for every index, so a label changed above must
		// also change in the matching handler. For example, index 2 with a tap on bt1 writes the
		// second set's first label.
		bt1.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (index == 1) {
					textView.setText("中国移动");
				}
				if (index == 2) {
					textView.setText("1年");
				}
				if (index == 3) {
					textView.setText("顺风 (23元)");
				}
				if (index == 4) {
					textView.setText("提醒");
				}
				if (index == 5) {
					textView.setText("1年");
				}
				actionSheet.dismiss();
			}
		});
		bt2.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (index == 1) {
					textView.setText("中国联通");
				}
				if (index == 2) {
					textView.setText("2年");
				}
				if (index == 3) {
					textView.setText("普通 (10元)");
				}
				if (index == 4) {
					textView.setText("静音");
				}
				if (index == 5) {
					textView.setText("2年");
				}
				actionSheet.dismiss();
			}
		});
		bt3.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (index == 1) {
					textView.setText("中国电信");
				}
				if (index == 2) {
					textView.setText("3年");
				}
				if (index == 3) {
					textView.setText("到付");
				}
				if (index == 4) {
					textView.setText("禁止");
				}
				if (index == 5) {
					textView.setText("3年");
				}
				actionSheet.dismiss();
			}
		});
		bt4.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (index == 5) {
					textView.setText("4年");
				}
				actionSheet.dismiss();
			}
		});
		// bt5 dismisses the sheet only when index is 5, the one case in which this method makes it
		// visible.
		bt5.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (index == 5) {
					textView.setText("5年");
					actionSheet.dismiss();
				}
			}
		});
		cancel.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				actionSheet.dismiss();
			}
		});

		actionSheet.setContentView(view);
		Window dialogWindow = actionSheet.getWindow();
		// The sheet is anchored to the bottom with a 20-pixel y offset before it is shown.
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.y = 20;
		dialogWindow.setAttributes(lp);
		actionSheet.show();

		// After show, the background is made transparent and the width is set to the display
		// width. y is reset to 0, replacing the earlier offset of 20, so the sheet ends up flush
		// with the bottom edge.
		dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		p.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
		p.gravity = Gravity.BOTTOM;
		if (p.gravity == Gravity.BOTTOM) {
			p.y = 0; // 新位置Y坐标
		}
		dialogWindow.setAttributes(p); // 设置生效
	}

	/**
	 * 当PopupWindow出现的时候,主窗体透明度变化
	 *
	 * @param window
	 */
	public static void dimBackground(Window window) {
		WindowManager.LayoutParams lp = window.getAttributes();
		// 0.4 dims the window behind the popup; restoreBackground must be called to restore 1.0.
		lp.alpha = 0.4f;

		// The new alpha takes effect only once the updated params are set back on the window.
		window.setAttributes(lp);
	}

	/**
	 * 当PopupWindow消失的时候,主窗体透明度还原
	 *
	 * @param window
	 */
	public static void restoreBackground(Window window) {
		WindowManager.LayoutParams lp = window.getAttributes();
		// 1.0 is fully opaque and undoes dimBackground's 0.4.
		lp.alpha = 1.0f;
		window.setAttributes(lp);
	}

	/**
	 * 显示拍照的PopupWindow
	 *
	 * @param contentView
	 * @param xwindow
	 */
	public static void ShowPopupWindow(PopupWindow mpopupWindow,
									   View contentView, View xwindow) {
		/**
		 * 配置一个PopupWindow
		 */
		mpopupWindow.setContentView(contentView);// 设置显示的View
		// ColorDrawable reads an ARGB int, and 0x00ff00 has a zero alpha byte, so the popup
		// background is fully transparent.
		ColorDrawable dw = new ColorDrawable(0x00ff00);
		mpopupWindow.setBackgroundDrawable(dw);
		mpopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置Popupwindow的宽
		mpopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT); // 设置
		mpopupWindow.setAnimationStyle(R.style.take_photo_anim);// 设置进入和淡出的动画
		// The popup is neither focusable nor outside-touchable, so touches outside do not dismiss
		// it; callers must dismiss it themselves, and call restoreBackground if they dimmed the
		// window.
		mpopupWindow.setFocusable(false); // 设置此popupWindow不可获得焦点监听
		mpopupWindow.setOutsideTouchable(false);// 设置点击不了窗体以外的地方
		// Shown in xwindow's window, centered horizontally at the bottom with no offset.
		mpopupWindow.showAtLocation(xwindow, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}


}
