/*
 * Browses the device file system in a ListView whose rows come from FileHelper.listFiles.
 * loadDirectory is the common refresh step: it refills the shared fileItems list, records
 * currentPath and notifies the adapter, but only when the listing is non-null. A horizontal
 * breadcrumb list (pathFiles) follows navigation: tapping a folder appends to it, tapping a
 * breadcrumb truncates it, and the back key removes the current folder until rootPath is reached.
 * Tapping a file opens a dialog to open, show details of or delete it. A popup menu jumps to the
 * default path, refreshes, or starts creation, and two Handlers reload the listing and show a
 * toast when an operation reports completion.
 */
package com.velvatra;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welririo.cleanmaster.R;
import com.garnorio.material.demo.activity.MyBaseActivity;
import com.garnorio.material.widget.LImageButton;
import com.umeng.analytics.MobclickAgent;
import com.melvavio.view.HorizontalListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Browses the file system starting from the "browerpath" extra (or the default path without it)
 * and will not navigate back above that starting directory (or the default path once jumped to).
 */
public class FileBrowerActivity extends MyBaseActivity implements View.OnClickListener {
	/**
	 * loadDirectory clears and refills this list instead of reassigning it; this same instance is
	 * handed to FileListAdapter in onCreate.
	 */
	private List<FileItem> fileItems;
	private String defaultPath;
	/**
	 * Once onCreate has run, only loadDirectory changes this, and only after a successful listing;
	 * back key, refresh, create and both handlers read it.
	 */
	private String currentPath;
	private ListView fileListView;
	private BaseAdapter fileAdapter;
	private LImageButton backButton; 
	private LImageButton menuButton; 
	private TextView pathText;
	private PopupWindow menuPopup;
	private RelativeLayout bottomBar;
	private Button firstButton;
	private Button hideButton;
	private FileOptionsDialog optionsDialog;
	private final int actionCodeOne = 1;
	private final int actionCodeTwo = 2;
	private final int actionCodeThree = 3;
	private final int actionCodeFour = 4;
	private final int actionCodeFive = 5;
	private ProgressDialog progressDialog;
	/**
	 * Read by copyHandler to choose between the copy and move success messages.
	 */
	private boolean copyMode = false;
	private String bigFileName;
	private HorizontalListView pathListView;
	private PathAdapter pathAdapter;
	/**
	 * Breadcrumb trail whose first entry is the starting folder; initPathBar, folder taps,
	 * breadcrumb taps, the back key and the jump action all edit it and then push it to
	 * pathAdapter.
	 */
	private List<File> pathFiles;
	/**
	 * Back navigation stops here: when currentPath equals this, back finishes the activity. It
	 * starts as the launch folder and is reset to defaultPath by the jump menu item.
	 */
	private String rootPath;
	
	public FileBrowerActivity() {
		fileItems = new ArrayList<FileItem>();
		defaultPath = FileOps.getDefaultPath();		
		currentPath = "/";
		fileAdapter = null;
	}
	
	private void openFile(String name){

		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		 
		File file = new File(name);
		String end=file.getName();
		// The MIME type is looked up from the file name alone, so the viewer is chosen by
		// extension.
		String type = FileOps.getMimeType(end);
		
		intent.setDataAndType(Uri.fromFile(file), type);
		startActivity(intent);
	}

	private void initPathBar(){
		backButton = (LImageButton)findViewById(R.id.header_left_wenjian);
		backButton.setOnClickListener(this);
		pathText = (TextView)findViewById(R.id.file_path);
		pathText.setText(new File(currentPath).getName());
		pathListView = (HorizontalListView)findViewById(R.id.lv_horizontal);
		pathAdapter=new PathAdapter(getApplicationContext());
		pathFiles = new ArrayList<File>();
		pathFiles.add(new File(currentPath));
		pathListView.setAdapter(pathAdapter);
		pathAdapter.setPaths(pathFiles, true);
		pathAdapter.notifyDataSetChanged();
		pathListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> instance, View parent, int position, long id) {
				// With a single breadcrumb the user is already at it, so nothing happens. Example:
				// trail [A, A/b, A/b/c], tap position 0 loads A, rmcount = 3 - 0 - 1 = 2, and
				// removing the last two entries leaves [A].
				if(pathFiles.size()!=1){
					loadDirectory(pathFiles.get(position).getAbsolutePath());
					int rmcount=pathFiles.size()-position-1;
					for(int i=0;i<rmcount;i++){
						pathFiles.remove(pathFiles.size()-1);
					}
					pathAdapter.setPaths(pathFiles, true);
					pathAdapter.notifyDataSetChanged();
				}
			}
		});
	}
	
	private void showMenu() {
		View contentView = LayoutInflater.from(FileBrowerActivity.this)
				.inflate(R.layout.menu_layout, null);
		
		RelativeLayout tiaoItem = (RelativeLayout)contentView
				.findViewById(R.id.rl_tiao);
		RelativeLayout shuaItem = (RelativeLayout)contentView
				.findViewById(R.id.rl_shua);
		RelativeLayout xinjianItem = (RelativeLayout)contentView
				.findViewById(R.id.rl_xinjian);
		tiaoItem.setOnClickListener(this);
		shuaItem.setOnClickListener(this);
		xinjianItem.setOnClickListener(this);

		// A new popup is built on every menu-button press; the menu button shows it right after
		// this method returns, and each handled menu item dismisses it in onClick.
		menuPopup = new PopupWindow(contentView);
		int screenHeight = this.getWindowManager().getDefaultDisplay()
				.getHeight();
		int screenWidth = this.getWindowManager().getDefaultDisplay()
				.getWidth();
		
		// Half the screen width plus 150 pixels, e.g. 1080 / 2 + 150 = 690 on a 1080-pixel-wide
		// display.
		this.menuPopup.setWidth(screenWidth / 2 + 150);
		this.menuPopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		this.menuPopup.setFocusable(true);
		this.menuPopup.setAnimationStyle(R.style.mystyle);
		// Fully transparent fill, so only the inflated menu layout is visible.
		ColorDrawable dw = new ColorDrawable(0x00000000);
		this.menuPopup.setBackgroundDrawable(dw);
	}

	
	/**
	 * On message 0 (operation finished) it dismisses progressDialog, which must already exist,
	 * reloads the current folder, hides the bottom bar and toasts copy or move success according
	 * to copyMode; other codes are ignored.
	 */
	private final Handler copyHandler = new Handler() { 
		public void handleMessage(android.os.Message msg) {
						
			if(msg.what == 0){
				progressDialog.dismiss();

				Log.i("===========", "_currentPath=="+currentPath);
				loadDirectory(currentPath);
				bottomBar.setVisibility(View.GONE);
				if(isCopyMode())
					Toast.makeText(getApplicationContext(),getResources().getString(R.string.copysuccessed), Toast.LENGTH_SHORT).show();
				else
					Toast.makeText(getApplicationContext(),getResources().getString(R.string.movefilesuccessed), Toast.LENGTH_SHORT).show();
			}
			
		}; 
	}; 
	
	/**
	 * Passed to FileHelper.showCreateDialog; code 0 means rename, 1 folder created and 2 file
	 * created. Each reloads the current folder before its toast, and any other code is ignored.
	 */
	public Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			
			if(msg.what == 0){ //重命名消息
				loadDirectory(currentPath);
				Toast.makeText(FileBrowerActivity.this,getResources().getString(R.string.renamesuccessed), Toast.LENGTH_SHORT).show();
			}else if(msg.what == 1){
				loadDirectory(currentPath);
				Toast.makeText(FileBrowerActivity.this, getResources().getString(R.string.makedirsuccessed), Toast.LENGTH_SHORT).show();				
			}else if(msg.what == 2){
				loadDirectory(currentPath);
				Toast.makeText(FileBrowerActivity.this, getResources().getString(R.string.makefilesuccessed), Toast.LENGTH_SHORT).show();				
			}
		}
	};

	
	public void deleteFile(File file){
		FileOps.delete((File)file);
		// Reloading currentPath drops the deleted entry from the list.
		loadDirectory(currentPath);
		Toast.makeText(FileBrowerActivity.this ,"Deleted successfully！",Toast.LENGTH_SHORT).show();
	}
	
	public void loadDirectory(String directory){
		
		ArrayList<FileItem> files=FileHelper.listFiles(this, directory);
		// On null the list, currentPath and the adapter are all left untouched.
		if(files != null){
			fileItems.clear();
			fileItems.addAll(files);
			files.clear();
			currentPath = directory; 
			// fileAdapter is null until onCreate creates it, so this must not run earlier.
			fileAdapter.notifyDataSetChanged();		
		}
	}

	public void showNoPermissionDialog(){
		AlertDialog dialog=new AlertDialog.Builder(this)
				.setMessage(getResources().getString(R.string.nopermission))
				.setTitle("Prompt:")
				.setPositiveButton("Sure", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						arg0.dismiss();
					}
				})
				.show();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_file_brower_app);
		bigFileName = null;
		bigFileName = getIntent().getStringExtra("bigfile_name");
		currentPath = getIntent().getStringExtra("browerpath");	
		// Started without a folder (toolbox, file manager): browse from the default path.
		if (currentPath == null) {
			currentPath = defaultPath;
		}
		// Fixed after the launch path is resolved, so back navigation cannot leave the folder the
		// screen was opened on.
		rootPath = currentPath;
		
		// Must follow the currentPath resolution above, since the path bar seeds its title and
		// first breadcrumb from it.
		initPathBar();
		
		bottomBar = (RelativeLayout) findViewById(R.id.linear_id);
		firstButton = (Button) findViewById(R.id.button1);
		hideButton = (Button) findViewById(R.id.button2);
		hideButton.setOnClickListener(hideClickListener);
		bottomBar.setVisibility(View.GONE);
		
		menuButton = (LImageButton)findViewById(R.id.header_right_menu); 
		
		menuButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				showMenu();
				menuPopup.showAsDropDown(v);
			}
		});	

		fileListView = (ListView)findViewById(R.id.lv_filebrower);
		// bigFileName comes from the "bigfile_name" extra and may be null when the extra is
		// absent.
		fileAdapter = new FileListAdapter(this, fileItems,bigFileName);
		fileListView.setAdapter(fileAdapter);
		
		fileListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> instance, View view,final int position, long arg3) {	
				
				final FileItem item = fileItems.get(position);
				
				// Unreadable entries, whether folders or files, only get the no-permission dialog.
				if(item.canRead){

					if(item.isDirectory){

						loadDirectory(item.path);
						// The tapped folder becomes the newest breadcrumb, keeping the trail's
						// last entry in line with the folder being listed.
						pathFiles.add(new File(item.path));
						pathAdapter.setPaths(pathFiles, true);
						pathAdapter.notifyDataSetChanged();
					}else{
						// Open and delete close the dialog; details leaves it open.
						optionsDialog = new FileOptionsDialog(FileBrowerActivity.this , R.style.CustomDialog4 , new View.OnClickListener() {
							
							public void onClick(View v) {
								switch(v.getId()){
									case R.id.lf_open:
										openFile(item.path);
										optionsDialog.dismiss();
										break; 
									case R.id.lf_detail:
										FileHelper.showDetails(FileBrowerActivity.this,new File(item.path));
										break;
									case R.id.lf_delete:
										deleteFile(new File(item.path));
										optionsDialog.dismiss(); 
										break;
								}
							}
						});
						optionsDialog.show();
						optionsDialog.setFileName(item.name);
					}
				}else{
					showNoPermissionDialog();
				}
			}
		});

		registerForContextMenu(fileListView);
	
		// First listing; it also fills fileItems for the adapter created above.
		loadDirectory(currentPath); // 载入默认目录
		
	}
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	View.OnClickListener hideClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			bottomBar.setVisibility(View.GONE);
		}
	};  
	
	public boolean isCopyMode() {
		return copyMode;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Example: root /sdcard, current /sdcard/a/b, so back loads /sdcard/a and removes
			// File("/sdcard/a/b") from the trail, since File equality compares paths.
			if(rootPath.equals(currentPath)){//限制文件管理只能走到根目录
				finish();
			}else{
				File currentFile = new File(currentPath);
				String prevPath = currentFile.getParent(); 
				// getParent() is null at the file-system root, where the activity simply finishes.
				if(prevPath != null){
					loadDirectory(prevPath);
					pathFiles.remove(currentFile);
					pathAdapter.setPaths(pathFiles, true);
					pathAdapter.notifyDataSetChanged();
				}
				else finish();
			}
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}
	 
	public void onClick(View arg0) {
		switch(arg0.getId()){
			// Unlike the back key, the header button closes the browser from any depth.
			case R.id.header_left_wenjian:
				finish();
				break;
			case R.id.rl_tiao:
				loadDirectory(defaultPath);
				// Only when the jump succeeded does the default folder become the new root and
				// sole breadcrumb; a failed listing leaves both unchanged.
				if(defaultPath.equals(currentPath)){
					rootPath = currentPath;
					pathFiles.clear();
					pathFiles.add(new File(currentPath));
					pathAdapter.setPaths(pathFiles, true);
					pathAdapter.notifyDataSetChanged();
				}
				menuPopup.dismiss();
				break;
			case R.id.rl_shua:
				// Lists the directory again.
				loadDirectory(currentPath);
				menuPopup.dismiss();
				break;
			case R.id.rl_xinjian:
				// Creation results come back through messageHandler codes 1 and 2, which reload
				// currentPath.
				FileHelper.showCreateDialog(FileBrowerActivity.this, currentPath, messageHandler);
				menuPopup.dismiss();
				break;
				
		}
		
	}
}
