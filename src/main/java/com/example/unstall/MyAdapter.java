package com.example.unstall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welririo.cleanmaster.R;

import java.util.List;

/**
 * Rows of installed apps: icon, name and a button that opens the system uninstall screen.
 */
public class MyAdapter extends BaseAdapter {
	private Context context;
	private List<Info> infos;

	public MyAdapter(Context context, List<Info> infos) {
		this.context = context;
		this.infos = infos;
	}

	@Override
	public int getCount() {
		return infos.size();
	}

	@Override
	public Object getItem(int position) {
		return infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold hold;
		if (convertView == null) {
			// Inflated with no parent, so the root's layout attributes in the item layout are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.item, null);
			hold = new ViewHold();
			hold.icon = (ImageView) convertView.findViewById(R.id.icon);
			hold.name = (TextView) convertView.findViewById(R.id.name);
			hold.button = (Button) convertView.findViewById(R.id.button);
			convertView.setTag(hold);
		} else {
			// A recycled row keeps its holder; every field is set again below.
			hold = (ViewHold) convertView.getTag();
		}
		final Info info = infos.get(position);
		hold.icon.setImageDrawable(info.getIcon());
		hold.name.setText(info.getName());
		// The listener is replaced on every bind so that a recycled button acts on this row's app.
		hold.button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the system uninstall confirmation. The list is not refreshed afterwards.
				Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:"
						+ info.getPackagename()));
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
