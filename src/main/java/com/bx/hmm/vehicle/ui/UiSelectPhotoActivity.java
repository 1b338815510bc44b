/*
 * Lets the user take a photo or pick one from the gallery, then returns the chosen image's file
 * path to the caller. Take-photo creates a timestamped file on external storage and starts the
 * camera with request code 1. Pick-photo starts the gallery with code 2. onActivityResult turns
 * either answer into a path and finishes, and photoFile is the state that links the camera request
 * to its result.
 */
package com.bx.hmm.vehicle.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.hmm.vehicle.R;

import java.io.File;

/**
 * 说明:选择图片界面,拍照或从相册选取,
 * 以结果码1和"imgPath"参数返回图片文件路径
 */
public class UiSelectPhotoActivity extends UiBaseActivity {
	@Bind(R.id.btn_take_photo)
	Button btnTakePhoto;// 拍照
	@Bind(R.id.btn_pick_photo)
	Button btnPickPhoto;// 相册
	@Bind(R.id.btn_cancel)
	Button btnCancel;// 取消

	/** 拍照保存的文件 */
	private File photoFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_select_photo);
		ButterKnife.bind(this);
		// The activity itself is the listener, and onClick tells the buttons apart by comparing
		// view identity.
		btnTakePhoto.setOnClickListener(this);
		btnPickPhoto.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == btnTakePhoto) {
			// 拍照,图片保存到外部存储
			photoFile = new File(Environment.getExternalStorageDirectory(),
					System.currentTimeMillis() + ".jpg");
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// EXTRA_OUTPUT makes the camera write the full image to photoFile instead of returning
			// it in the result data, which is why code 1 reads the path from photoFile.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			startActivityForResult(intent, 1);
		} else if (v == btnPickPhoto) {
			// 从相册选取
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intent, 2);
		} else if (v == btnCancel) {
			finish();
		}
		// The base handler runs after every branch, including after finish() for cancel.
		super.onClick(v);
	}

	/**
	 * A cancelled camera or gallery leaves this screen open so another choice can be made.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		String imgPath = null;
		if (requestCode == 1) {
			imgPath = photoFile.getAbsolutePath();
		} else if (requestCode == 2 && data != null) {
			// 相册返回的是内容地址,查询出文件路径
			String[] projection = { MediaStore.Images.Media.DATA };
			// The gallery answers with a content URI; its DATA column holds the file path.
			Cursor cursor = getContentResolver().query(data.getData(), projection, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					imgPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
				}
				// The cursor is closed whether or not a row was found.
				cursor.close();
			}
		}
		// imgPath stays null when the gallery result has no data or the query finds no row; the
		// caller still gets result code 1, with a null "imgPath".
		Intent intent = new Intent();
		intent.putExtra("imgPath", imgPath);
		// 结果码1: UiPersonalActivity 按结果码读取图片
		setResult(1, intent);
		finish();
	}
}
