/*
 * Shows one of two WhatsApp file lists, audio messages or voice messages, chosen by the intent
 * extra "whatsapp2" (11 or 22). The lists and their running size totals live in the shared
 * WhatsAppManager, not in the activity, and this screen edits them in place. The user can open a
 * file with an external viewer, check or uncheck every entry at once, and delete the checked
 * files. A delete removes entries from the manager list, lowers its size total, sets a result
 * code, refreshes the adapter, and closes the screen when the list becomes empty.
 */
package com.melvavio.whatsapp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LButton;
import com.garnorio.material.widget.LImageButton;
import com.umeng.analytics.MobclickAgent;
import com.melvavio.eneity.FileInfo;
import com.melvavio.manager.WhatsAppManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShowWhatsAppAudioActivity extends Activity implements View.OnClickListener {
    
    /**
     * Shared manager fetched in InitView. Its whats_audio_file and whats_vn_file lists feed the
     * adapter and are changed directly by the checkbox and the delete button.
     */
    private WhatsAppManager manger;
    private TextView whats2_titlename;
    private LImageButton whatsapp_audio_back;
    private CheckBox whatsapp_audioshow_cb;
    private LButton whatsapp_audioshow_bt;
    private ListView listView_whatsapp_audio;
    private AdapterWhatsAppAudio appAudioadapter;
    
    /**
     * Mode read from the "whatsapp2" extra, 11 for audio and 22 for voice. Any other value,
     * including the default 0 when the extra is missing, leaves the list empty and makes the
     * checkbox and delete button do nothing.
     */
    private int whatdata;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp_showaudio);
        
        whatdata = getIntent().getIntExtra("whatsapp2", 0);
        whats2_titlename = (TextView) findViewById(R.id.whats2_titlename);
        if (whatdata == 11) {
            whats2_titlename.setText("Audio Messages");
        } else if (whatdata == 22) {
            whats2_titlename.setText("Voice Messages");
        }
        // InitView runs after whatdata is read because it picks the list by that mode.
        InitView();
    }
    
    private void InitView() {
        manger = WhatsAppManager.getWhatsAppManager();
        whatsapp_audio_back = (LImageButton) findViewById(R.id.whatsapp_audio_back);
        whatsapp_audio_back.setOnClickListener(this);
        
        whatsapp_audioshow_bt = (LButton) findViewById(R.id.whatsapp_audioshow_bt);
        whatsapp_audioshow_bt.setOnClickListener(this);
        
        listView_whatsapp_audio = (ListView) findViewById(R.id.listView_whatsapp_audio);
        appAudioadapter = new AdapterWhatsAppAudio(getApplicationContext());
        listView_whatsapp_audio.setAdapter(appAudioadapter);
        
        // 判断是audio还是语音
        if (whatdata == 11) {
            // The adapter is filled from the manager's own list, the same list the delete code
            // later edits.
            appAudioadapter.addData(manger.whats_audio_file, true);
        } else if (whatdata == 22) {
            appAudioadapter.addData(manger.whats_vn_file, true);
        }
        
        whatsapp_audioshow_cb = (CheckBox) findViewById(R.id.whatsapp_audioshow_cb);
        // Sets ischecked on every entry of the current mode's list, then redraws through the
        // adapter, so unchecking clears every selection.
        whatsapp_audioshow_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (whatdata == 11) {
                    for (int i = 0; i < manger.whats_audio_file.size(); i++) {
                        manger.whats_audio_file.get(i).ischecked = isChecked;
                    }
                    appAudioadapter.notifyDataSetChanged();
                } else if (whatdata == 22) {
                    for (int i = 0; i < manger.whats_vn_file.size(); i++) {
                        manger.whats_vn_file.get(i).ischecked = isChecked;
                    }
                    appAudioadapter.notifyDataSetChanged();
                }
                
            }
        });
        
        listView_whatsapp_audio.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's data, which addData filled from the manager
                // list.
                String type = ((FileInfo) appAudioadapter.getData().get(position)).mimetypes;
                try {
                    // Builds a file Uri from the stored path and asks the system to view it with
                    // the stored MIME type. If startActivity or any step throws, for example
                    // because no app handles the type, the catch shows a toast instead.
                    Uri data = Uri.fromFile(new File(((FileInfo) appAudioadapter.getData().get(position)).path));
                    Intent tt = new Intent();
                    tt.setAction(android.content.Intent.ACTION_VIEW);
                    tt.setDataAndType(data, type);
                    startActivity(tt);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "there is not software to open this file", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.whatsapp_audio_back:
                finish();
                break;
            
            case R.id.whatsapp_audioshow_bt:
                if (whatdata == 11) {// 删除audio文件
                    // Removed entries are collected here and taken out only after the loop, so the
                    // indexes stay valid while iterating.
                    List<FileInfo> newdata = new ArrayList<FileInfo>();
                    try {
                        for (int i = 0; i < manger.whats_audio_file.size(); i++) {
                            if (manger.whats_audio_file.get(i).ischecked) {
                                // The manager's running size total is reduced only for a file
                                // that is gone after the deletion, which also leaves the list.
                                File df = new File(manger.whats_audio_file.get(i).path);
                                // A failed delete still counts if the file is already gone; only a
                                // file that survives is skipped. Example: with A (2000 bytes)
                                // deleted and B still on disk, audiofilesize falls by 2000 and
                                // only A leaves the list, while B stays checked.
                                if (!df.delete() && df.exists()) {
                                    continue;
                                }
                                manger.audiofilesize = manger.audiofilesize - manger.whats_audio_file.get(i).filesize;
                                newdata.add(manger.whats_audio_file.get(i));
                            }
                        }
                        manger.whats_audio_file.removeAll(newdata);
                        // This line is reached only if the loop and removeAll finish; an exception
                        // is swallowed, keeping any deletions already made but setting no result.
                        setResult(388);
                    } catch (Exception e) {
                    }
                    // The adapter is refilled from the manager list whether or not the delete pass
                    // threw.
                    appAudioadapter.addData(manger.whats_audio_file, true);
                    appAudioadapter.notifyDataSetChanged();
                    if (manger.whats_audio_file.size() == 0) {
                        finish();
                    }
                    
                } else if (whatdata == 22) {// 删除语音文件
                    // Mirrors the audio branch using whats_vn_file, vnfilesize and result code
                    // 488.
                    List<FileInfo> newdata = new ArrayList<FileInfo>();
                    try {
                        for (int i = 0; i < manger.whats_vn_file.size(); i++) {
                            if (manger.whats_vn_file.get(i).ischecked) {
                                File df = new File(manger.whats_vn_file.get(i).path);
                                if (!df.delete() && df.exists()) {
                                    continue;
                                }
                                manger.vnfilesize = manger.vnfilesize - manger.whats_vn_file.get(i).filesize;
                                newdata.add(manger.whats_vn_file.get(i));
                            }
                        }
                        manger.whats_vn_file.removeAll(newdata);
                        setResult(488);
                    } catch (Exception e) {
                    }
                    appAudioadapter.addData(manger.whats_vn_file, true);
                    appAudioadapter.notifyDataSetChanged();
                    if (manger.whats_vn_file.size() == 0) {
                        finish();
                    }
                }
            // The delete case has no break of its own and falls through to this one.
            default:
                break;
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Reports the resume to the Umeng analytics agent; paired with the onPause call below.
        MobclickAgent.onResume(this);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
