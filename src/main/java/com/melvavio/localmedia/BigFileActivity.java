/*
 * Lists the large files collected by LocalMediaActivity and lets the user act on them. Tapping a
 * row splits its path into folder and file name. When the folder exists, it offers to open that
 * folder in FileBrowerActivity, passing the file name along. The clean button counts the selected
 * rows and asks for confirmation. It then deletes each selected file from storage and from the
 * media store's files table, drops the deleted entries from the list and reports the outcome in
 * the same dialog.
 */
package com.melvavio.localmedia;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welririo.cleanmaster.R;
import com.velvatra.FileBrowerActivity;
import com.garnorio.material.demo.activity.MyBaseActivity;
import com.garnorio.material.widget.LButton;
import com.garnorio.material.widget.LImageButton;
import com.ixmelia.model.MediaItem;
import com.ixmelia.dialog.ConfirmDialog;
import wjj.sweetalertdialog.SweetAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BigFileActivity extends MyBaseActivity implements View.OnClickListener{
    private LImageButton backButton;
    private LButton cleanButton;
    private ListView listView;
    private FileListAdapter adapter;
    /**
     * A copy of LocalMediaActivity.bigFiles, so removals here do not change the shared list.
     */
    private List<MediaItem> files;
    /**
     * Refilled on each confirmation with the entries whose files are gone.
     */
    private List<MediaItem> delItems;
    private String dislog;
    private ConfirmDialog browerDialog;
    /**
     * File name of the row tapped last, sent to the browser along with the folder path.
     */
    private String namebigfile;

    private void getLanguageCode() {
        namebigfile=null;
        files = new ArrayList<MediaItem>();
        delItems = new ArrayList<MediaItem>();

        // Copies the entries into this activity's own list instead of sharing the list object.
        files.addAll(LocalMediaActivity.bigFiles);

        backButton= (LImageButton) findViewById(R.id.back);
        backButton.setOnClickListener(this);
        cleanButton= (LButton) findViewById(R.id.clean);
        cleanButton.setOnClickListener(this);
        listView = (ListView)findViewById(R.id.listView);
        adapter = new FileListAdapter(getApplicationContext());
        listView.setAdapter(adapter);
        if (files != null) {
            adapter.setData(files, true);
            adapter.notifyDataSetChanged();
        }

        browerDialog = new ConfirmDialog(BigFileActivity.this, R.style.CustomDialog4, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.bt_no:
                        browerDialog.dismiss();
                        break;
                    case R.id.bt_ok:
                        Intent intent = new Intent(getApplicationContext(), FileBrowerActivity.class);
                        // The folder stored by setPath in the item click handler; the file name is
                        // added only once a row has been tapped.
                        intent.putExtra("browerpath", browerDialog.getPath());
                        if(namebigfile!=null){
                            intent.putExtra("bigfile_name", namebigfile);
                        }
                        startActivity(intent);
                        browerDialog.dismiss();
                        break;
                }
            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
                String path = files.get(position).getPath();
                // For "/sdcard/Movies/a.mp4" the name is "a.mp4" and the folder "/sdcard/Movies".
                namebigfile=path.substring(path.lastIndexOf('/') + 1, path.length());
                String pathbrower=path.substring(0,path.lastIndexOf('/'));
                File file=new File(pathbrower);
                // The dialog opens only if the parent folder exists as a directory, and it
                // receives that folder, which "open" shows in the file browser.
                if (file.isDirectory()) {
                    browerDialog.show();
                    browerDialog.setPath(pathbrower);
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bigfile);
        getLanguageCode();
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.clean:
                // Counts rows whose selected flag is set; with none, the click does nothing and no
                // dialog appears.
                int size = 0;
                // 统计选中的个数
                for (int i = 0; i < files.size(); i++) {
                    if (files.get(i).selected) {
                        size++;
                    }
                }
                if (size == 0) {
                    break;
                }
                // The message is chosen now but shown only if no deletion fails.
                if (size == 1) {
                    dislog = "Your file has been deleted!";
                } else {
                    dislog = "Your files have been deleted!";
                }
                // The same dialog later becomes the result dialog, with both listeners cleared so
                // a second press cannot run the deletion again.
                new SweetAlertDialog(this, 3).setTitleText("Delete the file?")
                        .setContentText("The deleted file(s) can not be recovered!").setCancelText(getResources().getString(R.string.a_cancle))
                        .setConfirmText(getResources().getString(R.string.a_clean)).showCancelButton(true).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // Cleared so a repeated confirmation does not carry over entries
                                // from an earlier one.
                                delItems.clear();
                                boolean failed = false;
                                for (int i = 0; i < files.size(); i++) {
                                    if (files.get(i).selected) {
                                        // A file that could not be deleted stays in the list and the media store.
                                        File file = new File(files.get(i).getPath());
                                        // A false result from delete counts as a failure only if
                                        // the file still exists, so a file that is already gone is
                                        // treated as deleted and its entry is removed.
                                        if (!file.delete() && file.exists()) {
                                            failed = true;
                                            continue;
                                        }
                                        delItems.add(files.get(i));
                                        // Removes the media store row whose DATA column equals the
                                        // file's path in the external files table.
                                        getContentResolver().delete(MediaStore.Files.getContentUri("external"),
                                                MediaStore.Files.FileColumns.DATA + "=?", new String[]{files.get(i).getPath()});
                                    }
                                }
                                // The list and result change only when at least one file went; if
                                // every delete failed, only the failure message appears.
                                if (delItems.size() > 0) {
                                    // Result 111 tells LocalMediaActivity to reload its lists.
                                    setResult(111);
                                    // The collected entries are the same objects taken from files,
                                    // so removeAll drops exactly the deleted rows before the
                                    // adapter is refilled.
                                    files.removeAll(delItems);
                                    // 刷新ui
                                    adapter.setData(files, true);
                                    adapter.notifyDataSetChanged();
                                }
                                // 跳转动画
                                sweetAlertDialog.setTitleText("Deleted!").setContentText(failed ? "Some files could not be deleted!" : dislog).setConfirmText("OK").showCancelButton(false)
                                        .setCancelClickListener(null).setConfirmClickListener(null).changeAlertType(2);
                            }
                        }).show();

                break;
        }

    }

}
