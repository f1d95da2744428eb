/*
 * Lists .apk files found under the AIO_C folder of external storage, and lets the user install one
 * or delete several. loadApkList clears both lists, then a background thread walks the folder tree
 * with collectApkPaths to fill pathList. That thread hands the paths to ApkLoader and posts
 * MSG_LIST, so messageHandler pushes apkList into the adapter on the main thread. Tapping a row
 * stores it in selectedApk and opens a dialog whose OK button installs that file. The uninsall
 * button counts entries flagged selected, asks for confirmation, deletes their files and refreshes
 * the list.
 */
package com.garnorio.material.demo.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LImageButton;
import com.melvavio.adapter.base.BaseListAdapter;
import com.melvavio.model.ApkInfo;
import com.melvavio.manager.ApkLoader;
import com.melvavio.utils.FontUtils;
import com.ixmelia.dialog.CustomDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import wjj.sweetalertdialog.SweetAlertDialog;

public class BackUpApkActivity extends MyBaseActivity implements View.OnClickListener {

    private LImageButton backButton;
    private TextView titleView;
    private LImageButton uninstallButton;
    /**
     * Set by a row tap and read by the dialog's OK button; while it is still null, OK only
     * dismisses the dialog.
     */
    private ApkInfo selectedApk;
    /**
     * Replaced as a whole by the loader's result on the background thread, so the adapter and the
     * delete pass work on whichever list was assigned last.
     */
    private List<ApkInfo> apkList;
    /**
     * Filled only by collectApkPaths during a scan and cleared at the start of each loadApkList.
     */
    private List<String> pathList;
    private ApkLoader apkLoader;
    private ListView listView;
    private BaseListAdapter adapter;
    private CustomDialog deleteDialog;
    /**
     * Chosen from the selection count before the confirm dialog opens, and shown in that dialog's
     * result state.
     */
    private String deleteMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_backupapk);

        getLanguageCode();
    }

    private void getLanguageCode() {
        this.selectedApk = null;
        this.backButton = (LImageButton) findViewById(R.id.back);
        this.backButton.setOnClickListener(this);
        this.titleView = (TextView) findViewById(R.id.titlename);
        this.titleView.setTypeface(FontUtils.getTextTypeface(getApplicationContext()));
        this.uninstallButton = (LImageButton) findViewById(R.id.uninsall);
        this.uninstallButton.setOnClickListener(this);

        this.apkList = new ArrayList<ApkInfo>();
        this.pathList = new ArrayList<String>();
        this.apkLoader = new ApkLoader(getApplicationContext());

        this.listView = (ListView) findViewById(R.id.listview);
        this.adapter = new BaseListAdapter(getApplicationContext());
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // position indexes the adapter's own items, which are apkList as of the last
                    // setItems call; any exception in this block is swallowed, so a failed lookup
                    // leaves the dialog closed.
                    selectedApk = (ApkInfo) adapter.getItems().get(position);
                    deleteDialog.show();
                    deleteDialog.setMessage("Path:" + selectedApk.path);
                } catch (Exception localException) {
                }
            }
        });

        // The scan runs asynchronously, so the dialog below is built long before any row can
        // appear and be tapped.
        this.loadApkList();

        this.deleteDialog = new CustomDialog(this, R.style.CustomDialog4,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.bt_ok://安装
                                if (selectedApk != null)
                                    installApk(selectedApk.path);
                                deleteDialog.dismiss();
                                break;
                            case R.id.bt_no://取消
                                deleteDialog.dismiss();
                                break;
                        }
                    }
                });

    }

    private void loadApkList() {
        this.apkList.clear();
        this.pathList.clear();
        // The scan runs off the main thread because it walks the file system recursively.
        new Thread() {
            String[] apk = {".apk"};
            File file = new File(Environment.getExternalStorageDirectory().toString() + "/AIO_C");

            public void run() {

                collectApkPaths(this.file, this.apk);
                // Replaces apkList with a new list built from the collected paths, so the list
                // cleared above is dropped here.
                apkList = apkLoader.loadApkInfos(pathList);

                // Adapter changes must happen on the main thread, so the result is handed over as
                // a MSG_LIST message instead of being set here.
                messageHandler.sendEmptyMessage(MSG_LIST);
                super.run();
            }
        }.start();
    }

    private static final int MSG_LIST = 100;
    /**
     * Created without a Looper argument while the activity is constructed on the main thread, so
     * handleMessage runs on the main thread.
     */
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LIST:
                    adapter.setItems(apkList, true);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Depth-first walk. A regular file is added when its absolute path ends with any suffix in
     * apk, and the loop stops at the first match so a file is added at most once. A directory
     * recurses into each child, while a missing path, a null listFiles result or an empty folder
     * add nothing. Example: AIO_C/sub/x.apk and AIO_C/b.txt yield only the first path.
     */
    private void collectApkPaths(File file, String[] apk) {
        //此文件存在
        if (file.exists()) {
            //此文件不是是文件夹。
            if (!file.isDirectory()) {
                String path = file.getAbsolutePath();

                for (int i = 0; i < apk.length; i++) {
                    if (path.endsWith(apk[i])) {
                        pathList.add(path);
                        break;
                    }
                }
            } else {
                //是文件夹
                File[] temp = file.listFiles();
                if (temp != null && temp.length > 0) {
                    for (int i = 0; i < temp.length; i++) {
                        collectApkPaths(temp[i], apk);
                    }
                }
            }
        }
    }

    public void installApk(final String path) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://"+ path),
                "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);//安装
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.uninsall:
                //选择一共删除多少个
                int allChoose = 0;
                for (int i = 0; i < this.apkList.size(); i++) {
                    if (!this.apkList.get(i).selected)
                        continue;
                    allChoose++;
                }
                //删除弹出框设置
                if (allChoose != 0) {
                    if (allChoose == 1) {
                        deleteMessage = "Your apk has been deleted!";
                    } else {
                        deleteMessage = "Your apks have been deleted!";
                    }

                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, 3);
                    sweetAlertDialog
                            .setTitleText("Delete the apk?")
                            .setContentText("The deleted apk(s) can not be recovered!")
                            .setCancelText(this.getResources().getString(R.string.a_cancle))
                            .setConfirmText(this.getResources().getString(R.string.a_clean))
                            .showCancelButton(true)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    try {

                                        // Deleted entries are gathered first and removed after the
                                        // loop, so apkList is never shrunk while it is being
                                        // indexed. Example: three entries, two selected, one of
                                        // which cannot be deleted, leaves two rows.
                                        List<ApkInfo> delItems = new ArrayList<ApkInfo>();
                                        for (int i = 0; i < apkList.size(); i++) {
                                            if (!apkList.get(i).selected)
                                                continue;
                                            File file = new File(apkList.get(i).path);
                                            // An entry whose file could not be removed stays in
                                            // the list.
                                            if (!file.delete() && file.exists())
                                                continue;
                                            delItems.add(apkList.get(i));
                                        }
                                        // removeAll and the adapter refresh both run on the main
                                        // thread from this click callback.
                                        apkList.removeAll(delItems);
                                        adapter.setItems(apkList, true);
                                        adapter.notifyDataSetChanged();
                                    } catch (Exception localException) {
                                    }
                                    // Reached even if the block above threw; the same dialog
                                    // switches to its result state with both listeners cleared, so
                                    // a second tap only closes it.
                                    sweetAlertDialog.setTitleText("Deleted!")
                                            .setContentText(deleteMessage)
                                            .setConfirmText("OK")
                                            .showCancelButton(false)
                                            .setCancelClickListener(null)
                                            .setConfirmClickListener(null)
                                            .changeAlertType(2);
                                }
                            })
                            .show();

                }
                break;
        }
    }
}
