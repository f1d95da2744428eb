/*
 * Shows the images collected by LocalMediaActivity in a grid, where a long press toggles an
 * image's selection and a tap opens it in another app. Loading binds the shared imageList through
 * a handler message, after which the delete button becomes usable. Deleting asks for confirmation,
 * then removes each selected file from storage and its row from the media store. It lowers
 * LocalMediaActivity.imageTotal by the sizes removed and drops the entries from the shared
 * imageList. Finally it rebinds the grid and shows the result in the same dialog.
 */
package com.melvavio.localmedia;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.welririo.cleanmaster.R;
import com.garnorio.material.demo.activity.MyBaseActivity;
import com.garnorio.material.demo.activity.ProgressWheel;
import com.garnorio.material.widget.LButton;
import com.garnorio.material.widget.LImageButton;
import wjj.sweetalertdialog.SweetAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalImageActivity extends MyBaseActivity implements View.OnClickListener,
        android.widget.AdapterView.OnItemClickListener {
    private ImageAdapter imageAdapter;// 图片适配器
    private GridView gridView;
    private TextView titleText;// 标题
    private LImageButton goBtn;// 返回按钮
    private LButton showBtn;// 显示
    private ProgressWheel progressBar;// 进度条
    /**
     * The result message is chosen on each delete click; a failed deletion replaces it with the
     * failure text.
     */
    private String dislog;

    /**
     * Created with the activity, so message 100 is handled on the thread that built the activity,
     * and the view updates happen there rather than on the loader thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 100 is the code loadImages sends; any other code is only passed on to the base
            // handler.
            if (msg.what == 100) {
                progressBar.setVisibility(View.GONE);// 隐藏progressBar
                showBtn.setClickable(true);
                imageAdapter.setData(images, true);// gridView的数据源
                imageAdapter.notifyDataSetChanged();// 动态变化gridView
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Once loadImages runs, this is the same list object as LocalMediaActivity.imageList, so
     * removals from the shared list show here too.
     */
    public List<ImageEntry> images = null; // 需要显示的图片数据,有选择框

    private void deleteFile(File file) {
        // The row is matched by its DATA file path in the images table, then the path is rescanned
        // so the media store reflects the removal.
        getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?",
                new String[]{file.getPath()});
        MediaScanner.scanFile(this, file);// 通知媒体库更新文件夹
    }

    /** 初始化组件 */
    private void getLanguageCode() {
        progressBar = (ProgressWheel) findViewById(R.id.progress_wheel);
        progressBar.setVisibility(View.VISIBLE);
        goBtn = (LImageButton) findViewById(R.id.whatsapp_single_back);
        goBtn.setOnClickListener(this);
        showBtn = (LButton) findViewById(R.id.whatsapp_singleshow_bt);
        showBtn.setOnClickListener(this);
        showBtn.setClickable(false);// 设置成不可用 等到数据加载出来再用
        titleText = (TextView) findViewById(R.id.whatsapp_single_title);

        gridView = (GridView) findViewById(R.id.gridview);
        // A transparent selector hides the grid's press highlight, leaving the checkbox as the
        // only selection mark.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));// 设置selector
        imageAdapter = new ImageAdapter(this);
        gridView.setOnItemClickListener(this);// 设置item点击监听
        // A long press selects; a plain click, handled in onItemClick, opens the image.
        gridView.setOnItemLongClickListener(longClickListener);
        gridView.setAdapter(imageAdapter);// 设置gridView的适配器，初始化数据

    }

    /** 加载图片 */
    private void loadImages() {
        // Only the reference is assigned; no copy is made.
        images = LocalMediaActivity.imageList;// 得到所有的文件
        new Thread() {
            public void run() {
                // The thread only posts message 100, so the grid is bound by the handler rather
                // than inside onCreate.
                handler.sendEmptyMessage(100);
                super.run();
            }
        }.start();
    }

    /** 选择框的长点击 */
    AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> arg0, View convertView, int position, long arg3) {
            // The checkbox is found in the pressed cell, so it updates at once without rebinding
            // the adapter.
            CheckBox cBox = (CheckBox) convertView.findViewById(R.id.whatsappiv_check);

            // Flips the entry's selected flag and mirrors it on the checkbox; the flag is what the
            // delete button later counts.
            if (((ImageEntry) imageAdapter.getData().get(position))
                    .selected) {
                ((ImageEntry) imageAdapter.getData().get(position))
                        .selected = false;
                cBox.setChecked(false);

            } else {
                ((ImageEntry) imageAdapter.getData().get(position))
                        .selected = true;
                cBox.setChecked(true);

            }

            // Returning true consumes the long press, so onItemClick does not also fire and open
            // the image.
            return true;
        }
    };

    /** 某项被点击 */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any failure while building or launching the viewer intent, such as no app for the type,
        // ends in the toast instead of escaping this method.
        try {
            // 打开文件
            Uri uri = Uri.fromFile(new File(((ImageEntry) imageAdapter.getData().get(position))
                    .getPath()));
            Intent intent = new Intent();
            intent.setAction(android.content.Intent.ACTION_VIEW);
            // The entry's own MIME type lets the system pick an app for that image format.
            intent.setDataAndType(uri, ((ImageEntry) imageAdapter.getData().get(position))
                    .getMimeType());
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "there is not software to open this file", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.whatsapp_single_back:
                finish();
                break;
            case R.id.whatsapp_singleshow_bt:
                // 统计选中的个数
                int size = 0;
                // Counts selected entries in the shared list; with none, the click does nothing
                // and no dialog appears.
                for (int i = 0; i < images.size(); i++) {
                    if (images.get(i).selected) {
                        size++;
                    }
                }
                if (size == 0) {
                    break;
                }
                if (size == 1) {
                    dislog = "Your Image file has been deleted!";
                } else {
                    dislog = "Your Image files have been deleted!";
                }
                // The dialog later turns into the result dialog with its listeners cleared, so
                // confirming cannot run the deletion twice.
                new SweetAlertDialog(this, 3).setTitleText("Delete the file?")
                        .setContentText("The deleted file(s) can not be recovered!").setCancelText(getResources().getString(R.string.a_cancle))
                        .setConfirmText(getResources().getString(R.string.a_clean)).showCancelButton(true).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // Collects the entries whose files are gone; they are removed from
                                // the shared list after the loop, so the indexes stay valid while
                                // iterating.
                                List<ImageEntry> newTempfile = new ArrayList<ImageEntry>();
                                // If something throws outside the inner catch, the rest of the
                                // loop, the removal and setResult are skipped, but the grid is
                                // still rebound and the dialog still shows dislog.
                                try{
                                for (int i = 0; i < images.size(); i++) {
                                    if (images.get(i).selected) {
                                        // The shared total is lowered only for selected images
                                        // whose file is gone after the deletion.
                                        File file = new File(images.get(i).getPath());
                                        // A false result from delete is a failure only if the file
                                        // still exists; an already missing file is treated as
                                        // deleted.
                                        if (!file.delete() && file.exists()) {
                                            dislog = "Some files could not be deleted!";
                                            continue;
                                        }
                                        // For an imageTotal of 5,000,000 and an image of size
                                        // 1,200,000, the total becomes 3,800,000.
                                        LocalMediaActivity.imageTotal = LocalMediaActivity.imageTotal
                                                - images.get(i).getSize();
                                        try {
                                            deleteFile(file);
                                        } catch (Exception e) {}
                                        newTempfile.add(images.get(i));
                                    }
                                }
                                // A media store failure is caught for its image, so the loop goes on
                                // and the deleted images leave the list.
                                LocalMediaActivity.imageList.removeAll(newTempfile);
                                // Result 111 tells LocalMediaActivity to reload its lists.
                                setResult(111);
                                }catch (Exception e){

                                }
                                // 刷新ui
                                imageAdapter.setData(LocalMediaActivity.imageList,
                                        true);
                                // The adapter is rebound to the shared list, which no longer holds
                                // the deleted entries.
                                imageAdapter.notifyDataSetChanged();
                                // 跳转动画
                                sweetAlertDialog.setTitleText("Deleted!").setContentText(dislog).setConfirmText("OK").showCancelButton(false)
                                        .setCancelClickListener(null).setConfirmClickListener(null).changeAlertType(2);

                            }
                        }).show();

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp_single_show);
        // Views and the adapter are set up before the title is set and before loadImages, whose
        // message 100 uses progressBar, showBtn and imageAdapter.
        getLanguageCode();
        titleText.setText(getResources().getString(R.string.whatsappimage_title));
        loadImages();
    }
}
