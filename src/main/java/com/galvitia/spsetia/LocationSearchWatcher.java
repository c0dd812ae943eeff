/*
 * Rebuilds the location-grouped project list in listview1 each time ed_search1 changes.
 * onTextChanged reads the first t_search row's informationJason JSON and takes its
 * ProductSearchInfoProjectBo array. It fills SearchFragment.projectItems with "All", then, for
 * each distinct location, a header followed by the matching projects. An empty field hands off to
 * loadFilterOptions(1), and an empty t_search table falls back to "All" alone. The before and
 * after callbacks only log.
 */
package com.galvitia.spsetia;

import android.app.AlertDialog;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.ListView;

import com.galvitia.sp_setia.R;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Filters projects in listview1 by the ed_search1 text, grouped under location headers. Only
 * projects already in vectorSmartProject are listed.
 */
class LocationSearchWatcher implements TextWatcher {
	final SearchFragment fragment;

	LocationSearchWatcher(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable s) {
		Log.d("TAG", "afterTextChanged--------------->");

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		Log.d("TAG", "beforeTextChanged--------------->");

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		AppDatabase.DatabaseHelper database = MyActivity.database;

		Cursor curSearch = database.queryTable("t_search");

		// The t_search row count picks the path: with no rows the else branch shows just "All",
		// and with rows only the first one is read.
		if (curSearch.getCount() > 0) {
			curSearch.moveToFirst();
			String strSearchInfo = curSearch.getString(curSearch
					.getColumnIndex("informationJason"));
			JSONArray projects;
			// Any exception in this block is swallowed by the empty catch. That includes bad JSON,
			// a missing key or a lookup failure. projectItems is left as far as it got, and
			// listview1 may not receive a new adapter.
			try {
				// Parsing happens before the empty-field check, so malformed JSON skips even the
				// loadFilterOptions(1) reset and goes straight to the catch.
				JSONObject objSearchInfo = new JSONObject(strSearchInfo);

				if (((EditText) fragment.rootView.findViewById(R.id.ed_search1))
						.length() == 0) {
					fragment.loadFilterOptions(1);

				} else {
					// projectItems is emptied and rebuilt in place, then handed to a new adapter
					// below.
					fragment.projectItems.clear();

					if (curSearch.getCount() > 0) {
						curSearch.moveToFirst();
						projects = new JSONArray(objSearchInfo.get(
								"ProductSearchInfoProjectBo").toString());

						fragment.projectItems.add(new LocationListItem(fragment, "All",
								"item", ""));

						// Collect the distinct project locations
						Vector locations = new Vector();

						// The linear duplicate check keeps locations in first-seen order. For
						// example, projects at X, Y, X give [X, Y], and headers are emitted later
						// in that same order.
						for (int i = 0; i < projects.length(); i++) {
							// Each array element is re-parsed from its string form. JSONObject.get
							// throws on a missing ProjectLocation, which abandons the whole
							// rebuild through the catch.
							JSONObject obj = new JSONObject(projects.getString(i));
							String location = obj.get("ProjectLocation").toString();

							boolean listed = false;
							for (int j = 0; j < locations.size(); j++) {
								if (((String) locations.get(j)).equals(location)) {
									listed = true;
									break;
								}
							}

							if (!listed)
								locations.add(location);
						}

						// For each location, one header followed by its matching projects; matchCount
						// counts the projects added.
						for (int i = 0; i < locations.size(); i++) {
							// Example: projects "Oak"@X, "Elm"@Y and "Ash"@X, search text "a",
							// with only Oak's id in vectorSmartProject. For X, the header and Oak
							// are added and matchCount is 1; Ash matches the text but is not a
							// smart project. For Y, the header is added, matchCount stays 0 and
							// the header is removed. The final list is All, X, Oak.
							int matchCount = 0;

							boolean isHeaderAdded = false;

							// The project array is re-parsed once per location, so the work grows
							// with locations times projects. The header is added on the first
							// pass, before any match is known.
							for (int k = 0; k < projects.length(); k++) {
								JSONObject obj = new JSONObject(
										projects.getString(k));

								String locationName = obj
										.get("ProjectLocation").toString();
								String projectName = obj.get("ProjectName")
										.toString();

								String projectGuid = obj.get("ProjectId")
										.toString();

								if (!isHeaderAdded) {
									fragment.projectItems
											.add(new LocationListItem(fragment, (String) locations.get(i),
													"header", ""));
									isHeaderAdded = true;
								}

								if (locationName.equals(locations.get(i))) {
									// The match is a case-insensitive substring test on the
									// project name only, and the field text is re-read each time.
									// For example, "oak" matches "Oak Park".
									if (projectName
											.toLowerCase()
											.contains(
													((EditText) fragment.rootView
															.findViewById(R.id.ed_search1))
															.getText()
															.toString()
															.toLowerCase())) {
										if (locationName
												.equals(locations.get(i))) {

											boolean isSmartProject = false;

											// A project is listed only if its id is already in
											// vectorSmartProject.
											for (int n = 0; n < fragment.vectorSmartProject
													.size(); n++) {
												if (fragment.vectorSmartProject
														.get(n)
														.equals(projectGuid)) {
													isSmartProject = true;
													break;
												}
											}

											if (isSmartProject) {
												fragment.projectItems
														.add(new LocationListItem(fragment,
																projectName,
																"item",
																projectGuid));
												matchCount++;
											}

										}
									}
								}
							}

							// Drop the last entry when this location had no matching project
							if (matchCount == 0) {
								// With matchCount == 0 the last entry is this location's header, since
								// nothing was added after it.
								if (fragment.projectItems.size() > 0) {
									fragment.projectItems
											.remove(fragment.projectItems
													.size() - 1);
								}
							}

						}

					}
					curSearch.close();

					((ListView) fragment.rootView.findViewById(R.id.listview1))
							.setAdapter(new LocationListAdapter(fragment, fragment
									.getActivity(), fragment.projectItems));

					// "All" is always there, so only it left means nothing matched.
					if (fragment.projectItems.size() <= 1) {
						// A new alert is built on every text change that leaves no match, so each
						// further keystroke without a match shows another alert.
						AlertDialog.Builder builder = new AlertDialog.Builder(
								fragment.getActivity());
						builder.setTitle("ALERT");
						builder.setMessage("No result found.");
						builder.setPositiveButton("OK",
								new LocationNoResultDialogListener(LocationSearchWatcher.this));

						AlertDialog alert = builder.create();
						alert.show();

					}
				}
			} catch (Exception e) {
			}
		} else {
			// With no search data, the list is reset to the single "All" row, the same fallback
			// ClearLocationSearchListener uses.
			fragment.projectItems.clear();
			fragment.projectItems.add(new LocationListItem(fragment, "All", "item", ""));
			((ListView) fragment.rootView.findViewById(R.id.listview1))
					.setAdapter(new LocationListAdapter(fragment, fragment
							.getActivity(), fragment.projectItems));
		}
		curSearch.close();
	}

}
