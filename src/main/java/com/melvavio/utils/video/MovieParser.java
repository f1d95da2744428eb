package com.melvavio.utils.video;

import com.melvavio.bean.MovieItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the video-list reply: {"data": {"list": [{"url", "title", "img", "duration"}, ...]}}
 * (the list may also stand directly under "data"). Videos without a url are skipped.
 */
public class MovieParser {

	/** The videos of the reply; empty when it holds none or is no JSON. */
	public static ArrayList<MovieItem> parse(String json) {
		ArrayList<MovieItem> movies = new ArrayList<MovieItem>();
		try {
			JSONObject root = new JSONObject(json);
			// optJSONArray gives null when "data" is an object (or missing), which sends the
			// lookup to "data"."list".
			JSONArray list = root.optJSONArray("data");
			if (list == null) {
				JSONObject data = root.optJSONObject("data");
				list = data == null ? null : data.optJSONArray("list");
			}
			if (list == null) {
				return movies;
			}
			for (int i = 0; i < list.length(); i++) {
				JSONObject object = list.optJSONObject(i);
				// Entries that are not objects are skipped along with those that have an empty
				// url.
				if (object == null || object.optString("url").length() == 0) {
					continue;
				}
				MovieItem item = new MovieItem();
				item.url = object.optString("url");
				item.title = object.optString("title");
				item.imgUrl = object.optString("img");
				item.duration = object.optString("duration");
				movies.add(item);
			}
		} catch (JSONException e) {
			// The opt calls never throw, so only a reply that is no JSON object ends here, with
			// the list still empty.
			e.printStackTrace();
		}
		return movies;
	}
}
