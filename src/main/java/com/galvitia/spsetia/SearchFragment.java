/*
 * Runs the property search screen: it wires four filter rows and several option and result lists,
 * then works out which projects, locations, property types and price ranges are still worth
 * offering, using the cached property JSON. onCreateView calls setupViews, loadStorePriceRanges,
 * buildSmartFilters and loadSearchOptions in that order, because each step reads state that the
 * step before it fills. Later, collectSelectedFilters and loadFilterOptions rebuild the id set and
 * the list of a single dimension. searchProperties and showAllProperties read the same property
 * JSON, filter it, attach a distance from the device and bind sorted PropertyItem rows. All state
 * lives in fields shared with the listener, watcher and task objects that are given this fragment.
 */
package com.galvitia.spsetia;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvitia.sp_setia.R;

import api.LocationHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fields have package access, so the listener, watcher and task objects built with this fragment
 * can read and change them, as the methods below do. Cached data comes from two tables through
 * MyActivity.database. "t_search" holds the option catalogue and "t_properties" holds the property
 * array, each stored as JSON text in the informationJason column of the first row.
 */
public class SearchFragment extends Fragment {
    /**
     * Root of the inflated fragment_search layout. Every findViewById goes through it, so
     * setupViews and each list loader need onCreateView to have assigned it first. A loader that
     * ran before that would dereference null.
     */
    View rootView;
    /**
     * Built in setupViews right before updateLocation uses it. updateLocation has no null check,
     * so the helper must exist before any location refresh.
     */
    LocationHelper locationHelper;
    /**
     * Always four rows after setupViews. A title of "" or "All" means that row filters
     * nothing, and value holds the chosen id.
     */
    ArrayList<SearchSuggestionItem> filterItems = new ArrayList<SearchSuggestionItem>();
    /**
     * Option rows for listview1, built only by loadFilterOptions(1). The list starts with an "All"
     * row, then has one header per ProjectLocation, each followed by the projects at that place
     * whose ProjectId is in vectorSmartProject.
     */
    ArrayList<LocationListItem> projectItems = new ArrayList<LocationListItem>();
    /**
     * Option rows for listview2: an "All" row, then a header per LocationCatDesc followed by the
     * LocationDesc entries of that group whose LocationId is in vectorSmartRegion.
     * loadSearchOptions fills it at start-up and loadFilterOptions(2) fills it later.
     */
    ArrayList<ProjectListItem> locationItems = new ArrayList<ProjectListItem>();
    /**
     * Rows for listview3: "All" with an empty id, then each ProductTypeName whose ProductTypeId is
     * in vectorSmartProduct, in the order of the JSON array.
     */
    ArrayList<TitleValueItem> productTypeItems = new ArrayList<TitleValueItem>();
    /**
     * Rows for listview4: an "All" row with every other value empty, then the catalogue price
     * ranges whose PriceRangesId is in vectorSmartPriceRange.
     */
    ArrayList<PriceRangeItem> priceRangeItems = new ArrayList<PriceRangeItem>();
    /**
     * Adapter for the main filter list. setupViews creates it over filterItems, this fragment and
     * the activity, and sets it on R.id.listview; a later setupViews call replaces it.
     */
    SearchSuggestionAdapter adapter;

    /**
     * Stored price ranges as raw Vectors of three strings: PriceRangesId, MinPrice and MaxPrice,
     * filled by loadStorePriceRanges. buildSmartFilters and collectSelectedFilters(4) loop over it
     * to decide which range ids to offer. When it is empty, neither method can add a range id, and
     * buildSmartFilters turns away every property that reaches its price step.
     */
    Vector<Vector> v_storePriceID = new Vector<Vector>();

    /**
     * Project ids that still have at least one property under the current selections;
     * loadFilterOptions(1) lists only these. buildSmartFilters rebuilds it together with the other
     * three vectors, and collectSelectedFilters(1) rebuilds it alone. A linear search before each
     * add keeps the entries unique.
     */
    Vector<String> vectorSmartProject = new Vector<String>();
    /**
     * Location ids offered in the location list. buildSmartFilters or collectSelectedFilters(2)
     * rebuilds it, and loadSearchOptions and loadFilterOptions(2) read it. Ids are compared as
     * exact strings, so "L2" and "l2" count as different ids.
     */
    Vector<String> vectorSmartRegion = new Vector<String>();
    /**
     * Product type ids offered in the type list. They are compared as exact strings with
     * ProductTypeId from the catalogue, so the catalogue and the property JSON must write an id
     * the same way.
     */
    Vector<String> vectorSmartProduct = new Vector<String>();
    /**
     * PriceRangesId values taken from v_storePriceID whose range fits the selectable properties;
     * loadSearchOptions and loadFilterOptions(4) list only these ranges.
     */
    Vector<String> vectorSmartPriceRange = new Vector<String>();

    /**
     * Search results bound to listview5. searchProperties and showAllProperties clear it at the
     * start and sort it with PropertyItem's own ordering before binding.
     */
    ArrayList<PropertyItem> propertyItems = new ArrayList<PropertyItem>();
    int pageIndex = 0;

    /**
     * Device position copied in by updateLocation. It stays 0 when no position was ever read, and
     * it is passed to the distance calls as is in that case.
     */
    double latitude = 0;
    double longitude = 0;
    String keyword = "";
    /**
     * Bounds of the chosen price range. In searchProperties a 0 on one side leaves that side open:
     * minPrice 0 with maxPrice 500000 means up to 500000, and minPrice 500000 with maxPrice 0
     * means from 500000 upwards. buildSmartFilters copies these bounds only while row 3 has a
     * selection.
     */
    long minPrice = 0;
    long maxPrice = 0;
    String priceRangeText = "";

    private void setupViews() {
        // An empty tutorial status shows the overlay. The dismiss listener for the same layout is
        // attached further down, whether or not the overlay was shown.
        if(MyActivity.globals.getTutorialStatus().equals("")){
            RelativeLayout rl_tutorial = (RelativeLayout)rootView.findViewById(R.id.rl_tutorial);
            rl_tutorial.setVisibility(View.VISIBLE);
        }
        // Must come before updateLocation, which reads locationHelper without a null check.
        locationHelper = new LocationHelper(getActivity());
        // The location is read before any list is built, so distances computed later start from
        // this position, or from 0, 0 if none was available.
        updateLocation();
        // Clearing every list first keeps filterItems at exactly four rows when setupViews runs
        // again for a new view, instead of appending a second set. The other lists are refilled
        // later by loadSearchOptions or loadFilterOptions.
        filterItems.clear();
        projectItems.clear();
        locationItems.clear();
        productTypeItems.clear();
        priceRangeItems.clear();
        // The order of these adds fixes the index that each method reads: 0 project, 1 location, 2
        // type, 3 price range. buildSmartFilters, collectSelectedFilters and searchProperties read
        // filterItems.get(0) to get(3) without a size check, so removing or reordering a row here
        // breaks all three.
        filterItems.add(new SearchSuggestionItem(this, "", "Select a project", ""));
        filterItems.add(new SearchSuggestionItem(this, "", "Choose a location", ""));
        filterItems.add(new SearchSuggestionItem(this, "", "Type of property", ""));
        filterItems.add(new SearchSuggestionItem(this, "", "Price Range", ""));
        // The adapter is given this fragment, the activity and filterItems, and shows the four
        // rows in the order they were added above.
        adapter = new SearchSuggestionAdapter(this, getActivity(), filterItems);
        ListView listView = (ListView)rootView.findViewById(R.id.listview);
        listView.setAdapter(adapter);

        // Both watchers are field initialisers. They are created when the fragment object is
        // constructed, so they already exist when setupViews attaches them. ed_search1 gets
        // LocationSearchWatcher and ed_search gets PropertySearchWatcher.
        EditText ed_search_1 = (EditText)rootView.findViewById(R.id.ed_search1);
        ed_search_1.addTextChangedListener(this.searchTextWatcher1);
        EditText ed_search = (EditText)rootView.findViewById(R.id.ed_search);
        ed_search.addTextChangedListener(this.searchTextWatcher);

        // Each click listener below is constructed with this fragment and receives no other state.
        // Whatever a listener changes, it changes through the fragment's fields and package-level
        // methods.
        ImageView imgMenu = (ImageView)rootView.findViewById(R.id.img_menu);
        imgMenu.setOnClickListener(new SearchKeyboardHider(this));

        ImageView img_back1 = (ImageView) rootView.findViewById(R.id.img_back1);
        img_back1.setOnClickListener(new ClearSearchListener(this));

        ImageView img_send = (ImageView) rootView.findViewById(R.id.img_send);
        img_send.setOnClickListener(new NearbyClickListener(this));

        RelativeLayout rl_tutorial = (RelativeLayout)rootView.findViewById(R.id.rl_tutorial);
        rl_tutorial.setOnClickListener(new SearchTutorialDismissListener(this));

        ImageView img_search_x_1 = (ImageView)rootView.findViewById(R.id.img_search_x_1);
        img_search_x_1.setOnClickListener(new ClearLocationSearchListener(this));

        ImageView img_search_x = (ImageView)rootView.findViewById(R.id.img_search_x);
        img_search_x.setOnClickListener(new ClearPropertySearchListener(this));

        ImageView imgBack2 = (ImageView)rootView.findViewById(R.id.img_back2);
        imgBack2.setOnClickListener(new SecondPageBackListener(this));

        ImageView imgBack3 = (ImageView)rootView.findViewById(R.id.img_back3);
        imgBack3.setOnClickListener(new ThirdPageBackListener(this));

        ImageView imgBack4 = (ImageView)rootView.findViewById(R.id.img_back4);
        imgBack4.setOnClickListener(new FourthPageBackListener(this));

        ImageView imgBack5 = (ImageView)rootView.findViewById(R.id.img_back5);
        imgBack5.setOnClickListener(new BackToMainListener(this));

        TextView txt_search = (TextView)rootView.findViewById(R.id.txt_search);
        txt_search.setOnClickListener(new SearchButtonListener(this));

        ImageView img_reset = (ImageView)rootView.findViewById(R.id.img_reset);
        img_reset.setOnClickListener(new ResetFilterListener(this));

        // This is the same R.id.listview that was given the filter adapter above; item clicks on
        // the four filter rows go to CategoryItemListener.
        ListView listView_1 = (ListView)rootView.findViewById(R.id.listview);
        listView_1.setOnItemClickListener(new CategoryItemListener(this));

        // listview1 to listview4 carry the project, location, type and price-range option lists
        // that loadFilterOptions and loadSearchOptions fill; each has its own item listener.
        ListView listView_2 = (ListView)rootView.findViewById(R.id.listview1);
        listView_2.setOnItemClickListener(new LocationItemListener(this));

        ListView listView_3 = (ListView)rootView.findViewById(R.id.listview2);
        listView_3.setOnItemClickListener(new SecondFilterItemListener(this));

        ListView listView_4 = (ListView)rootView.findViewById(R.id.listview3);
        listView_4.setOnItemClickListener(new ThirdFilterItemListener(this));

        ListView listView_5 = (ListView)rootView.findViewById(R.id.listview4);
        listView_5.setOnItemClickListener(new PriceRangeItemListener(this));

        // listview5 is the result list bound by both searchProperties and showAllProperties, so
        // its single listener serves both kinds of result.
        ListView listView_6 = (ListView)rootView.findViewById(R.id.listview5);
        listView_6.setOnItemClickListener(new PropertyListClickListener(this));

        // listview6 gets an item listener here, but none of this fragment's methods set an adapter
        // on it.
        ListView listView_7 = (ListView)rootView.findViewById(R.id.listview6);
        listView_7.setOnItemClickListener(new PropertyItemClickListener(this));

        // focus the root view so it receives key events
        rootView.setFocusable(true);
        // Focus in touch mode is needed as well as plain focus; without it, requestFocus returns
        // false while the device is in touch mode and the root view gets no focus.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        // Key events reach this listener only while rootView holds focus. If a child such as one
        // of the EditTexts takes focus, those events go to the child instead.
        rootView.setOnKeyListener(new SearchBackKeyListener(this));
    }

    /**
     * Rebuilds one option list from the cached "t_search" object and binds a new adapter to its
     * ListView: 1 puts projects in listview1, 2 locations in listview2, 3 types in listview3 and 4
     * price ranges in listview4. Any other number does nothing. Each list keeps only ids that are
     * in the matching smart vector, so collectSelectedFilters with the same number should run
     * first. Parse failures are caught, and the rows built up to that point are still bound.
     */
    final void loadFilterOptions(int filterNumber){
        if(filterNumber==1)
        {
            // Only the first row of the table is read. Its informationJason column holds the whole
            // catalogue object, with one array per dimension.
            Cursor c = MyActivity.database.queryTable("t_search");
            // Cleared before the table check, so an empty table gives a list with no rows at all,
            // not even "All".
            projectItems.clear();

            if(c.getCount()>0)
            {
                c.moveToFirst();
                try{
                    String informationJson = c.getString(c.getColumnIndex("informationJason"));

                    JSONObject jsonobj = new JSONObject(informationJson);
                    // The nested array is turned into text and parsed again. Each element below is
                    // likewise re-parsed from its string form.
                    JSONArray jsonarr = new JSONArray(jsonobj.get("ProductSearchInfoProjectBo").toString());

                    // "All" goes first, with an empty id, ahead of every header.
                    projectItems.add(new LocationListItem(this, "All", "item", ""));

                    Vector<String> v_place = new Vector<String>();
                    // First pass: collects the distinct ProjectLocation values in first-seen
                    // order, so the headers follow the JSON order. Locations KL, Penang, KL give
                    // the headers KL, then Penang.
                    for(int i=0;i<jsonarr.length();i++)
                    {
                        jsonobj = new JSONObject(jsonarr.getString(i));

                        String place = jsonobj.get("ProjectLocation").toString();
                        boolean isExist = false;
                        for(int j=0;j<v_place.size();j++)
                        {
                            if(place.equals(v_place.get(j)))
                                isExist = true;
                        }

                        if(isExist==false)
                        {
                            v_place.add(place);
                        }
                    }


                    // Second pass, once per place: every project is scanned again, and those at
                    // this place whose ProjectId is in vectorSmartProject are appended under the
                    // place's header. The work grows with the number of places times the number of
                    // projects.
                    for(int j=0;j<v_place.size();j++)
                    {
                        String location;
                        String projectname;
                        String id;

                        int count = 0;

                        // headerAdded puts the header in on the first project scanned, whether or
                        // not that project is at this place. The header therefore always comes
                        // before the place's own rows.
                        boolean headerAdded = false;
                        for(int i=0;i<jsonarr.length();i++)
                        {
                            jsonobj = new JSONObject(jsonarr.getString(i));

                            location = jsonobj.get("ProjectLocation").toString();
                            projectname = jsonobj.get("ProjectName").toString();
                            id = jsonobj.get("ProjectId").toString();

                            if(headerAdded==false)
                            {
                                projectItems.add(new LocationListItem(this, v_place.get(j), "header", ""));
                                headerAdded = true;
                            }

                            // Place names are compared as exact strings, so "KL" and "KL " would
                            // form separate groups.
                            if(location.equals(v_place.get(j)))
                            {
                                boolean is = false;
                                // A project with no matching property under the other selections
                                // is not in vectorSmartProject and is left out of the list.
                                for(int x=0;x<vectorSmartProject.size();x++){
                                    if(vectorSmartProject.get(x).equals(id))
                                        is = true;
                                }

                                if(is==true){
                                    projectItems.add(new LocationListItem(this, projectname, "item", id));
                                    count ++;
                                }
                            }
                        }

                        // A count of 0 means nothing followed the header, so the last entry is
                        // that header, and removing it drops the empty group. Example: KL holds A
                        // (id 1) and C (id 3), Penang holds B (id 2), and vectorSmartProject is
                        // [1, 3]. The list ends All, KL, A, C, and the Penang header is removed
                        // again.
                        if(count==0)
                        {
                            if(projectItems.size()>0) {
                                projectItems.remove(projectItems.size() - 1);
                            }
                        }
                    }

                }
                catch(Exception ex)
                {

                }
            }

            // Also reached after a caught failure, so this branch closes the cursor on every path.
            c.close();

            // Each call creates a new adapter, which replaces the one already on listview1.
            LocationListAdapter adapter = new LocationListAdapter(this, getActivity(), projectItems);
            ListView listView = (ListView)rootView.findViewById(R.id.listview1);
            listView.setAdapter(adapter);
        }
        else if(filterNumber==2)
        {
            // Locations are grouped by LocationCatDesc, with LocationDesc as the row text and
            // LocationId as the row id.
            Cursor c = MyActivity.database.queryTable("t_search");

            // Two parallel vectors per group: vector_information[g] holds the names and
            // vector_info_id[g] holds the ids at the same positions, where g is the index of the
            // group's name in vector_country.
            Vector<Vector> vector_information = new Vector<Vector>();
            Vector<Vector> vector_info_id = new Vector<Vector>();

            if(c.getCount()>0)
            {
                c.moveToFirst();
                String informationJson = c.getString(c.getColumnIndex("informationJason"));

                try{
                    JSONObject jsonobj = new JSONObject(informationJson);

                    Vector<String> vector_country = new Vector<String>();


                    // locationItems is cleared only after the table is found to have a row; with
                    // an empty table the previous rows remain and are bound again below.
                    locationItems.clear();
                    JSONArray jsonarr = new JSONArray(jsonobj.get("ProductSearchInfoLocationBo").toString());

                    locationItems.add(new ProjectListItem(this, "All", "item", ""));
                    // The distinct LocationCatDesc values, in first-seen order, become the group
                    // headers.
                    for(int i=0;i<jsonarr.length();i++){
                        jsonobj = new JSONObject(jsonarr.getString(i));
                        String country =  jsonobj.get("LocationCatDesc").toString();

                        boolean isExist = false;
                        for(int j=0;j<vector_country.size();j++)
                        {
                            if(country.equals(vector_country.get(j)))
                                isExist = true;
                        }

                        if(isExist==false)
                            vector_country.add(country);
                    }

                    // One empty name vector and one empty id vector per group, so an index j
                    // refers to the same group in all three vectors.
                    for(int i=0;i<vector_country.size();i++)
                    {
                        Vector<String> v_info = new Vector<String>();
                        Vector<String> v_info_id = new Vector<String>();

                        vector_information.add(v_info);
                        vector_info_id.add(v_info_id);
                    }

                    Log.v("INFO", "vector_country size = "+vector_country.size());
                    Log.v("INFO", "vector_information size = "+vector_information.size());

                    for(int i=0;i<jsonarr.length();i++){
                        jsonobj = new JSONObject(jsonarr.getString(i));
                        String country =  jsonobj.get("LocationCatDesc").toString();
                        String info =  jsonobj.get("LocationDesc").toString();
                        String id =  jsonobj.get("LocationId").toString();

                        // Each location joins the first group with an equal LocationCatDesc, and
                        // break stops there. The groups are distinct, so exactly one group
                        // matches.
                        for(int j=0;j<vector_country.size();j++){

                            Log.v("INFO", "vector_country tittle = "+vector_country.get(j)+" , region = "+country);

                            if(country.equals(vector_country.get(j))) {
                                Log.v("INFO", "--vector_information get "+j+" size = "+vector_information.get(j).size());
                                vector_information.get(j).add(info);
                                vector_info_id.get(j).add(id);
                                Log.v("INFO", "vector_information get "+j+" size = "+vector_information.get(j).size());
                                break;
                            }
                        }
                    }

                    // The header is appended before the group is scanned. When none of the group's
                    // ids are in vectorSmartRegion, the header is the last entry and the removal
                    // below takes it out.
                    for(int i=0;i<vector_information.size();i++)
                    {
                        int count = 0;
                        locationItems.add(new ProjectListItem(this, vector_country.get(i), "header", ""));
                        Log.v("INFO", "vector_information.size = "+vector_information.get(i).size());
                        for(int j=0;j<vector_information.get(i).size();j++){
                            boolean is = false;
                            // The id is matched as a string against vectorSmartRegion, so only
                            // locations that still have properties under the other selections are
                            // listed.
                            for(int x=0;x<vectorSmartRegion.size();x++){
                                if(vectorSmartRegion.get(x).equals(vector_info_id.get(i).get(j).toString()))
                                    is = true;
                            }

                            if(is==true) {
                                locationItems.add(new ProjectListItem(this, vector_information.get(i).get(j).toString(), "item", vector_info_id.get(i).get(j).toString()));
                                count ++;
                            }
                        }

                        if(count==0)
                        {
                            if(locationItems.size()>0) {
                                locationItems.remove(locationItems.size() - 1);
                            }
                        }
                    }
                }
                catch(Exception ex)
                {

                }
            }

            c.close();

            // Bound even when the table was empty, showing whatever locationItems held at that
            // point.
            ProjectListAdapter adapter = new ProjectListAdapter(this, getActivity(), locationItems);
            ListView listView = (ListView)rootView.findViewById(R.id.listview2);
            listView.setAdapter(adapter);
        }
        else if(filterNumber==3)
        {
            // Product types are not grouped: "All" comes first, then each type whose ProductTypeId
            // is in vectorSmartProduct, in JSON order.
            Cursor c = MyActivity.database.queryTable("t_search");

            if(c.getCount()>0)
            {
                c.moveToFirst();
                String informationJson = c.getString(c.getColumnIndex("informationJason"));

                try{
                    JSONObject jsonobj = new JSONObject(informationJson);


                    // Cleared inside the table check, so an empty table binds the previous rows
                    // again.
                    productTypeItems.clear();
                    JSONArray jsonarr = new JSONArray(jsonobj.get("ProductSearchInfoProductTypeBo").toString());

                    productTypeItems.add(new TitleValueItem(this, "All", ""));
                    for(int i=0;i<jsonarr.length();i++){
                        jsonobj = new JSONObject(jsonarr.getString(i));

                        boolean canAdd = false;
                        for(int j=0;j<vectorSmartProduct.size();j++){
                            // Ids compare as text after toString, so a numeric 7 in the JSON
                            // matches "7" but not "07".
                            if(vectorSmartProduct.get(j).equals(jsonobj.get("ProductTypeId").toString())) {
                                canAdd = true;
                            }
                        }

                        if(canAdd==true)
                            productTypeItems.add(new TitleValueItem(this, jsonobj.get("ProductTypeName").toString(), jsonobj.get("ProductTypeId").toString()));
                    }
                }
                catch(Exception ex)
                {

                }
            }

            c.close();

            ProductTypeAdapter adapter = new ProductTypeAdapter(this, getActivity(), productTypeItems);
            ListView listView = (ListView)rootView.findViewById(R.id.listview3);
            listView.setAdapter(adapter);
        }
        else if(filterNumber==4)
        {
            // Price range rows are built from MinPrice, MaxPrice, an empty third value,
            // MaskedPrice and PriceRangesId, in that argument order. loadSearchOptions passes
            // CurrencyCd in the third place instead.
            Cursor c = MyActivity.database.queryTable("t_search");

            Log.v("ID" , "vector_smartPriceRange size = "+vectorSmartPriceRange.size());
            if(c.getCount()>0)
            {
                c.moveToFirst();
                String informationJson = c.getString(c.getColumnIndex("informationJason"));

                try{
                    JSONObject jsonobj = new JSONObject(informationJson);

                    priceRangeItems.clear();
                    JSONArray jsonarr = new JSONArray(jsonobj.get("ProductSearchInfoPriceRangesBo").toString());
                    // The "All" row has every other value empty, including its id.
                    priceRangeItems.add(new PriceRangeItem("All", "", "", "", ""));
                    for(int i=0;i<jsonarr.length();i++){
                        jsonobj = new JSONObject(jsonarr.getString(i));

                        boolean ok = false;
                        for(int j=0;j<vectorSmartPriceRange.size();j++) {
                            Log.v("ID" , "current smartpriceRange id = "+vectorSmartPriceRange.get(j));
                            // Only ranges whose id appears in vectorSmartPriceRange are listed, so
                            // the last run of collectSelectedFilters(4) or buildSmartFilters
                            // decides which ranges show.
                            if(vectorSmartPriceRange.get(j).equals(jsonobj.get("PriceRangesId").toString()))
                                ok = true;
                        }
                        if(ok==true) {
                            priceRangeItems.add(new PriceRangeItem(jsonobj.get("MinPrice").toString(), jsonobj.get("MaxPrice").toString(), "", jsonobj.get("MaskedPrice").toString(),
                                    jsonobj.get("PriceRangesId").toString()));
                        }
                    }
                }
                catch(Exception ex)
                {
                    // Unlike branches 1 to 3, this branch prints the failure; the rows built
                    // before it are still bound.
                    ex.printStackTrace();
                }
            }

            c.close();

            PriceRangeAdapter adapter = new PriceRangeAdapter(this, getActivity(), priceRangeItems);
            ListView listView = (ListView)rootView.findViewById(R.id.listview4);
            listView.setAdapter(adapter);
        }
    }

    /**
     * Rebuilds only the smart vector for filterNumber: 1 project, 2 region, 3 type, 4 price range.
     * It applies the selections of all four rows. A current...ID argument equal to "All" skips
     * that row's filter even when the row has a selection, so a caller can leave one dimension
     * unfiltered.
     */
    final void collectSelectedFilters(int filterNumber,String currentProjectID, String currentLocationID, String currentProductTypeID, String currentPriceRangeID){
        // The source is the first row of "t_properties", whose informationJason column holds a
        // JSON array with one object per property.
        Cursor c = MyActivity.database.queryTable("t_properties");
        Log.v("INFO", "property count = "+c.getCount());

        if(c.getCount()>0)
        {
            c.moveToFirst();
            try{
                String informationJson = c.getString(c.getColumnIndex("informationJason"));
                JSONArray jsonarr = new JSONArray(informationJson);

                Log.v("INFO", "property array = "+jsonarr.length());

                // Only the vector for filterNumber is cleared; the other three are left as they are. If the
                // table is empty or the JSON fails before here, this vector keeps its old
                // contents.
                if(filterNumber==1)
                    vectorSmartProject.clear();
                else if(filterNumber==2)
                    vectorSmartRegion.clear();
                else if(filterNumber==3)
                    vectorSmartProduct.clear();
                else if(filterNumber==4)
                    vectorSmartPriceRange.clear();

                for(int i=0;i<jsonarr.length();i++){
                    // Every key below is read with get, which throws JSONException when the key is
                    // missing. The catch then ends the whole scan, so each property object must
                    // carry all of these keys, even though only the ids and the two prices are
                    // used here.
                    JSONObject jsonobj = new JSONObject(jsonarr.getString(i));
                    String id = jsonobj.get("ProductId").toString();
                    String projectid =  jsonobj.get("ProjectId").toString();
                    String producttypeid =  jsonobj.get("ProductTypeId").toString();
                    String name =  jsonobj.get("ProductName").toString();
                    String projectName =  jsonobj.get("ProjectName").toString();
                    String minprice = jsonobj.get("MinPrice").toString();
                    String maxprice =  jsonobj.get("MaxPrice").toString();
                    String maskedPrice =  jsonobj.get("MaskedPrice").toString();
                    String producttypename =  jsonobj.get("ProductTypeName").toString();
                    String locationid =  jsonobj.get("LocationId").toString();
                    String displayproducttype =  jsonobj.get("DisplayProductType").toString();
                    String landareasize =  jsonobj.get("LandAreaSize").toString();
                    String builup =  jsonobj.get("BuiltUp").toString();
                    String totalunit =  jsonobj.get("TotalUnit").toString();
                    String feature_mobileapp =  jsonobj.get("Feature_MobileApp").toString();
                    String featuredproductlabelid =  jsonobj.get("FeaturedProductLabelId").toString();
                    String thumbnailimage =  jsonobj.get("ThumbnailImage").toString();
                    String contactno =  jsonobj.get("ContactNo").toString();
                    String latitude =  jsonobj.get("Latitude").toString();
                    String longitude =  jsonobj.get("Longitude").toString();
                    String video =  jsonobj.get("Video").toString();
                    String videocoverimage =  jsonobj.get("VideoCoverImage").toString();
                    String productgallerybo =  jsonobj.get("ProductGalleryBo").toString();
                    String productfloorplanbo =  jsonobj.get("ProductFloorPlanBo").toString();

                    // add
                    boolean canAdd = true;

                    // Project test: skipped while row 0 is unselected or when the caller passes
                    // "All". Example: a row 0 value of "12" excludes a property with ProjectId
                    // "15"; with currentProjectID "All" that property stays.
                    if(!filterItems.get(0).title.equals("All") && !filterItems.get(0).title.equals("")) {
                        if(!currentProjectID.equals("All"))
                        {
                            if (!projectid.equals(filterItems.get(0).value))
                                canAdd = false;
                        }
                    }

                    // Location ids must match exactly, including case, whereas searchProperties
                    // lowercases both sides before comparing.
                    if(!filterItems.get(1).title.equals("All") && !filterItems.get(1).title.equals("")) {
                        if(!currentLocationID.equals("All"))
                        {
                            if (!locationid.equals(filterItems.get(1).value))
                                canAdd = false;
                        }
                    }

                    // Type test: the same pattern, comparing ProductTypeId with row 2's value and
                    // honouring "All" in currentProductTypeID.
                    if(!filterItems.get(2).title.equals("All") && !filterItems.get(2).title.equals("")) {
                        if(!currentProductTypeID.equals("All"))
                        {
                            if (!producttypeid.equals(filterItems.get(2).value))
                                canAdd = false;
                        }
                    }

                    // The price test compares against the fields minPrice and maxPrice, not
                    // against the row's value.
                    if(!filterItems.get(3).title.equals("All") && !filterItems.get(3).title.equals("")) {
                        if(!currentPriceRangeID.equals("All"))
                        {
                            // 11-15, -1--1, -100--100, -1-11, 11--1, 11-22, 11-0, 0-11, 0-0
                            boolean inPriceRange = true;
                            // Commas are stripped before parsing, so "1,250,000" becomes 1250000.
                            // Anything that is still not a whole number throws and, through the
                            // outer catch, ends the scan with the vector only partly rebuilt.
                            long propertyMin = Long.parseLong(minprice.replaceAll(",", ""));
                            long propertyMax = Long.parseLong(maxprice.replaceAll(",", ""));
                            // A property priced 0 to 0 or -1 to -1 fails whenever this price test
                            // runs, whereas searchProperties keeps such properties.
                            if((propertyMin==0 && propertyMax==0) || propertyMin==-1 && propertyMax==-1)
                                inPriceRange = false;
                            else {
                                // maxPrice 0 leaves the selection open above. A property with only
                                // a minimum passes; any other property fails when its maximum is
                                // below minPrice. Example, selection from 500000: 300000 to 400000
                                // fails, 600000 to 0 passes, and 450000 to 700000 passes.
                                if (maxPrice == 0) {
                                    if(propertyMin!=0 && propertyMax==0)
                                    {

                                    }
                                    else
                                    {
                                        if (minPrice > propertyMax)
                                            inPriceRange = false;
                                    }
                                }
                                else if (minPrice == 0) {
                                    // minPrice is 0, so the selection has only maxPrice. A
                                    // property with only a minimum fails when that minimum is
                                    // above maxPrice. Example, selection up to 500000: a property
                                    // from 600000 fails and one from 450000 passes.
                                    if(propertyMin!=0 && propertyMax==0)
                                    {
                                        if (maxPrice < propertyMin)
                                            inPriceRange = false;
                                    }
                                    else if(propertyMin==0 && propertyMax!=0)
                                    {
                                        if (maxPrice > propertyMax)
                                            inPriceRange = false;
                                    }
                                    else {
                                        // A property with both bounds fails when its minimum is
                                        // above maxPrice. A selection up to 500000 drops 550000 to
                                        // 900000 and keeps 400000 to 900000.
                                        if (maxPrice < propertyMin)
                                            inPriceRange = false;
                                    }
                                }
                                else
                                {
                                    // The selection is bounded on both sides here. A property with
                                    // only a minimum fails when that minimum is above maxPrice: a
                                    // selection of 300000 to 500000 drops a property from 550000
                                    // and keeps one from 350000.
                                    if(propertyMin!=0 && propertyMax==0)
                                    {
                                        if(propertyMin>maxPrice)
                                            inPriceRange = false;
                                    }
                                    else if(propertyMin==0 && propertyMax!=0)
                                    {
                                        // A property with only a maximum fails when that maximum
                                        // is below minPrice: with 300000 to 500000, a property up
                                        // to 250000 fails and one up to 400000 passes.
                                        if(propertyMax<minPrice)
                                            inPriceRange = false;
                                    }
                                    else
                                    {
                                        // Both sides are bounded, and an endpoint inside the
                                        // selection, or a span over all of it, keeps the property.
                                        // Selection 300000 to 500000 keeps property 450000 to 600000
                                        // and 200000 to 900000, and drops 600000 to 800000.
                                        if(propertyMin>=minPrice && propertyMin<=maxPrice) {
                                            // go!
                                        }
                                        else if(propertyMax<=maxPrice && propertyMax>=minPrice) {
                                            // go!
                                        }
                                        else if(propertyMin<=minPrice && propertyMax>=maxPrice) {
                                            // go!
                                        }
                                        else
                                            inPriceRange = false;
                                    }
                                }
                            }
                            if(inPriceRange==false)
                                canAdd = false;
                        }
                    }

                    // Only the vector for filterNumber gains ids, so the other three stay as they
                    // were. A passing property adds its own id once, and the linear search keeps
                    // it unique.
                    if(canAdd==true) {
                        if(filterNumber==1)
                        {
                            boolean hasAdded = false;
                            for(int j=0;j<vectorSmartProject.size();j++){
                                if(vectorSmartProject.get(j).equals(projectid))
                                    hasAdded = true;
                            }

                            if(hasAdded==false)
                                vectorSmartProject.add(projectid);
                        }
                        else if(filterNumber==2)
                        {
                            boolean hasAdded = false;
                            for(int j=0;j<vectorSmartRegion.size();j++){
                                if(vectorSmartRegion.get(j).equals(locationid))
                                    hasAdded = true;
                            }

                            if(hasAdded==false)
                                vectorSmartRegion.add(locationid);
                        }
                        else if(filterNumber==3)
                        {
                            boolean hasAdded = false;
                            for(int j=0;j<vectorSmartProduct.size();j++){
                                if(vectorSmartProduct.get(j).equals(producttypeid))
                                    hasAdded = true;
                            }

                            if(hasAdded==false)
                                vectorSmartProduct.add(producttypeid);
                        }
                        else if(filterNumber==4)
                        {
                            // For filterNumber 4, the property's own price decides which stored
                            // ranges it supports. A property priced 0 to 0 or -1 to -1 supports
                            // none.
                            boolean inPriceRange = true;
                            long propertyMin = Long.parseLong(minprice.replaceAll(",",""));
                            long propertyMax = Long.parseLong(maxprice.replaceAll(",",""));
                            if((propertyMin==0 && propertyMax==0) || propertyMin==-1 && propertyMax==-1)
                                inPriceRange = false;

                            if(inPriceRange==true)
                            {
                                // Each stored range is tested for overlap with the property, and
                                // its PriceRangesId is added once when they overlap, so one
                                // property can add several ranges.
                                for(int j=0;j<v_storePriceID.size();j++){
                                    Log.v("ID", "v_storePriceID size = "+v_storePriceID.size());

                                    boolean hasAdded = false;

                                    boolean hasAdded2 = false;

                                    // The range bounds come from positions 1 and 2 of the stored
                                    // Vector with commas stripped; an empty string there throws
                                    // and ends the scan.
                                    long rangeMin = Long.parseLong(v_storePriceID.get(j).get(1).toString().replaceAll(",", ""));
                                    long rangeMax = Long.parseLong(v_storePriceID.get(j).get(2).toString().replaceAll(",", ""));

                                    // A rangeMin of 0 means the range is open below and runs up to
                                    // rangeMax. Example with rangeMax 300000: a property from
                                    // 250000 overlaps and one up to 350000 does not. A property of
                                    // 250000 to 400000 overlaps because its minimum is within
                                    // 300000.
                                    if(rangeMin==0)
                                    {
                                        if (propertyMin != 0 && propertyMax == 0) {
                                            if (propertyMin <= rangeMax)
                                                hasAdded2 = true;
                                        } else if (propertyMin == 0 && propertyMax != 0) {
                                            if (propertyMax <= rangeMax)
                                                hasAdded2 = true;
                                        } else {
                                            if (propertyMin <= rangeMax || propertyMax <= rangeMax)
                                                hasAdded2 = true;
                                        }
                                    }
                                    else if(rangeMax==0)
                                    {
                                        // A rangeMax of 0 means the range is open above and runs
                                        // from rangeMin. A property with only a minimum always
                                        // overlaps; one with only a maximum overlaps when that
                                        // maximum reaches rangeMin; a bounded one overlaps when
                                        // either end does. Example with rangeMin 1000000: 800000
                                        // to 1200000 overlaps through 1200000, and 0 to 900000
                                        // does not.
                                        if (propertyMin != 0 && propertyMax == 0) {
                                            hasAdded2 = true;
                                        } else if (propertyMin == 0 && propertyMax != 0) {
                                            if (propertyMax >= rangeMin)
                                                hasAdded2 = true;
                                        } else {
                                            if (propertyMin >= rangeMin || propertyMax >= rangeMin)
                                                hasAdded2 = true;
                                        }
                                    }
                                    else if (propertyMin != 0 && propertyMax == 0)
                                    {
                                        // Bounded range, property with only a minimum: it overlaps
                                        // when its minimum is at or below either range end. With a
                                        // range of 300000 to 500000, a property from 450000
                                        // overlaps and one from 600000 does not.
                                        if (propertyMin <= rangeMin || propertyMin <= rangeMax)
                                            hasAdded2 = true;
                                    }
                                    else if (propertyMin == 0 && propertyMax != 0)
                                    {
                                        // Bounded range, property with only a maximum: the maximum
                                        // must lie inside the range. With 300000 to 500000, a
                                        // property up to 400000 overlaps and one up to 250000 does
                                        // not.
                                        if (propertyMax >= rangeMin && propertyMax <= rangeMax)
                                            hasAdded2 = true;
                                    }
                                    else
                                    {
                                        // Both are bounded, and either property endpoint inside
                                        // the range counts: property 450000 to 600000 against
                                        // range 300000 to 500000 counts through 450000. So does a
                                        // property spanning the whole range.
                                        if((propertyMin>=rangeMin && propertyMin<=rangeMax) || (propertyMax<=rangeMax && propertyMax>=rangeMin) || (propertyMin<=rangeMin && propertyMax>=rangeMax))
                                            hasAdded2 = true;
                                    }

                                    // hasAdded keeps the same range id from being appended twice
                                    // across properties.
                                    for (int t = 0; t < vectorSmartPriceRange.size(); t++) {
                                        if (vectorSmartPriceRange.get(t).equals(v_storePriceID.get(j).get(0).toString()))
                                            hasAdded = true;
                                    }

                                    if (hasAdded == false && hasAdded2 == true)
                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                }
                            }
                        }
                    }
                }
            }
            catch(Exception ex)
            {

            }
        }

        // Closed on every path, including after a caught parse failure.
        c.close();

    }

    /**
     * Created along with the fragment object itself, before onCreateView, and attached to
     * ed_search in setupViews.
     */
    private TextWatcher searchTextWatcher = new PropertySearchWatcher(this);

    /**
     * Attached to ed_search1 in setupViews. Like the other watcher, it holds this fragment from
     * construction on.
     */
    private TextWatcher searchTextWatcher1 = new LocationSearchWatcher(this);

    /**
     * Filters every cached property by the four filter rows, combined as AND, and binds the
     * survivors, sorted, to listview5. With no survivors it shows a dialog and leaves the list's
     * current adapter in place. Compared with collectSelectedFilters, the location test here
     * ignores case, and a property without a price survives a price filter. Each survivor gets a
     * distance from the device position.
     */
    final void searchProperties(){
        // Cleared first, so rows from an earlier search or nearby listing are never mixed into
        // this one.
        propertyItems.clear();

        Cursor c = MyActivity.database.queryTable("t_properties");
        Log.v("ID", "property count = "+c.getCount());

        if(c.getCount()>0)
        {
            c.moveToFirst();
            try{
                String informationJson = c.getString(c.getColumnIndex("informationJason"));
                JSONArray jsonarr = new JSONArray(informationJson);

                Log.v("ID", "property array = "+jsonarr.length());

                // Each key read with get throws when absent. The catch then abandons the whole
                // search with neither a dialog nor a new adapter, so every property object must
                // carry all of these keys, including Price, ProjectLocationName and Currency.
                for(int i=0;i<jsonarr.length();i++){
                    Log.v("ID", "1");
                    JSONObject jsonobj = new JSONObject(jsonarr.getString(i));
                    Log.v("ID", "2");
                    String id = jsonobj.get("ProductId").toString();
                    Log.v("ID", "3");
                    String projectid =  jsonobj.get("ProjectId").toString();
                    Log.v("ID", "4");
                    String producttypeid =  jsonobj.get("ProductTypeId").toString();
                    Log.v("ID", "5");
                    String name =  jsonobj.get("ProductName").toString();
                    Log.v("ID", "6");
                    String projectName =  jsonobj.get("ProjectName").toString();
                    Log.v("ID", "7");
                    String minprice = jsonobj.get("MinPrice").toString();
                    Log.v("ID", "8");
                    String maxprice =  jsonobj.get("MaxPrice").toString();
                    Log.v("ID", "9");
                    String maskedPrice =  jsonobj.get("MaskedPrice").toString();
                    Log.v("ID", "10");
                    String producttypename =  jsonobj.get("ProductTypeName").toString();
                    Log.v("ID", "11");
                    String locationid =  jsonobj.get("LocationId").toString();
                    Log.v("ID", "12");
                    String displayproducttype =  jsonobj.get("DisplayProductType").toString();
                    Log.v("ID", "13");
                    String landareasize =  jsonobj.get("LandAreaSize").toString();
                    Log.v("ID", "14");
                    String builup =  jsonobj.get("BuiltUp").toString();
                    Log.v("ID", "15");
                    String totalunit =  jsonobj.get("TotalUnit").toString();
                    Log.v("ID", "16");
                    String feature_mobileapp =  jsonobj.get("Feature_MobileApp").toString();
                    Log.v("ID", "17");
                    String featuredproductlabelid =  jsonobj.get("FeaturedProductLabelId").toString();
                    Log.v("ID", "18");
                    String thumbnailimage =  jsonobj.get("ThumbnailImage").toString();
                    Log.v("ID", "19");
                    String contactno =  jsonobj.get("ContactNo").toString();
                    Log.v("ID", "20");
                    String latitude =  jsonobj.get("Latitude").toString();
                    Log.v("ID", "21");
                    String longitude =  jsonobj.get("Longitude").toString();
                    Log.v("ID", "22");
                    String video =  jsonobj.get("Video").toString();
                    Log.v("ID", "23");
                    String videocoverimage =  jsonobj.get("VideoCoverImage").toString();
                    Log.v("ID", "24");
                    String productgallerybo =  jsonobj.get("ProductGalleryBo").toString();
                    Log.v("ID", "25");
                    String productfloorplanbo =  jsonobj.get("ProductFloorPlanBo").toString();
                    Log.v("ID", "26");

                    String price = jsonobj.get("Price").toString();
                    Log.v("ID", "27");
                    String locationname =  jsonobj.get("ProjectLocationName").toString();
                    Log.v("ID", "28");
                    String currency =  jsonobj.get("Currency").toString();
                    Log.v("ID", "29");

                    // isValidLocation decides how the distance is measured: from the property's
                    // own coordinates when they are usable, otherwise from the point 0.0, 0.0. The
                    // filtering is the same in both branches.
                    boolean hasValidLocation = MyActivity.appHelper.isValidLocation(latitude, longitude);

                    if(!hasValidLocation) {
                        boolean hasAdded = true;
                        // hasAdded starts true, and each active row that fails sets it false, so
                        // the rows combine as AND. A row titled "All" or "" is skipped entirely.
                        if (!filterItems.get(0).title.equals("All") && !filterItems.get(0).title.equals("")) {
                            Log.v("ID", "current id = " + filterItems.get(0).value + " , project id =" + projectid);
                            if (!filterItems.get(0).value.equals(projectid.toString()))
                                hasAdded = false;
                        }
                        // Both location ids are lowercased before comparing, so "KL01" matches
                        // "kl01".
                        if (!filterItems.get(1).title.equals("All") && !filterItems.get(1).title.equals("")) {
                            if (!filterItems.get(1).value.toLowerCase().equals(locationid.toLowerCase().toString()))
                                hasAdded = false;
                        }
                        if (!filterItems.get(2).title.equals("All") && !filterItems.get(2).title.equals("")) {
                            if (!filterItems.get(2).value.equals(producttypeid.toString()))
                                hasAdded = false;
                        }
                        // The price test uses minPrice and maxPrice rather than row 3's value.
                        if (!filterItems.get(3).title.equals("All") && !filterItems.get(3).title.equals("")) {
                            {
                                // 11-15, -1--1, -100--100, -1-11, 11--1, 11-22, 11-0, 0-11, 0-0
                                boolean inPriceRange = true;
                                long propertyMin = Long.parseLong(minprice.replaceAll(",", ""));
                                long propertyMax = Long.parseLong(maxprice.replaceAll(",", ""));
                                if ((propertyMin == 0 && propertyMax == 0) || propertyMin == -1 && propertyMax == -1) {
                                    // no price to compare: the item stays
                                }
                                else {
                                    // minPrice 0 means the selection has only an upper bound. A
                                    // property with a zero minimum always passes; any other
                                    // property fails when its minimum is above maxPrice, whether
                                    // or not it has a maximum. Example, selection up to 500000:
                                    // 600000 to 800000 fails, 450000 to 0 passes, and 0 to 900000
                                    // passes.
                                    if (minPrice == 0) {
                                        if (propertyMin == 0) {

                                        } else {
                                            if (propertyMax == 0) {
                                                if (propertyMin > maxPrice)
                                                    inPriceRange = false;
                                            } else {
                                                if (propertyMin > maxPrice)
                                                    inPriceRange = false;
                                            }
                                        }
                                    } else if (maxPrice == 0) {
                                        // maxPrice 0 with minPrice set means from minPrice
                                        // upwards. A property fails when its maximum is below
                                        // minPrice, and one with only a minimum passes. Example,
                                        // selection from 500000: 0 to 400000 fails, 300000 to 0
                                        // passes, and 300000 to 600000 passes.
                                        if (propertyMin == 0) {
                                            if (propertyMax < minPrice)
                                                inPriceRange = false;
                                        } else {
                                            if (propertyMax != 0) {
                                                if (propertyMax < minPrice)
                                                    inPriceRange = false;
                                            }
                                        }
                                    } else {
                                        // Both selection bounds are set. A property with a zero
                                        // minimum fails only when its maximum is below both
                                        // bounds: with 300000 to 500000, 0 to 250000 fails and 0
                                        // to 350000 passes.
                                        if (propertyMin == 0) {
                                            if (propertyMax < minPrice && propertyMax < maxPrice)
                                                inPriceRange = false;
                                        } else if (propertyMax == 0) {
                                            // A property with a zero maximum fails only when its
                                            // minimum is above both bounds: with 300000 to 500000,
                                            // 600000 to 0 fails and 450000 to 0 passes.
                                            if (propertyMin > minPrice && propertyMin > maxPrice)
                                                inPriceRange = false;
                                        } else {
                                            // Both sides are bounded, and a property stays only if
                                            // one of its endpoints lies inside the selection, or it
                                            // spans the whole selection.
                                            if (propertyMin >= minPrice && propertyMin <= maxPrice) {
                                                // go!
                                            } else if (propertyMax <= maxPrice && propertyMax >= minPrice) {
                                                // go!
                                            } else if (propertyMin <= minPrice && propertyMax >= maxPrice) {
                                                // go!
                                            } else
                                                inPriceRange = false;
                                        }
                                    }
                                }
                                if (inPriceRange == false)
                                    hasAdded = false;
                            }
                        }

                        // Survivors get a distance and a PropertyItem. The constructor argument
                        // order must match PropertyItem: distanceKm comes after
                        // productfloorplanbo, and price, locationname and currency come last.
                        if (hasAdded == true) {
                            Double dis = 0.0;
                            // Without valid property coordinates, the distance is taken from 0.0,
                            // 0.0 to the device.
                            dis = MyActivity.appHelper.distance(0.0, 0.0, this.latitude, this.longitude, 'K');

                            // A negative distance is shown as 1.0. distanceKm is the distance truncated to
                            // a whole number, so 3.9 gives 3.
                            if (dis < 0) dis = 1.0;

                            int distanceKm = dis.intValue();
                            // The row stores dis as text, for example "3.9", next to distanceKm 3.
                            // The raw latitude and longitude strings pass through unparsed.
                            propertyItems.add(new PropertyItem(id, "" + dis, name, projectName, minprice, maxprice, maskedPrice,
                                    producttypename, displayproducttype, landareasize, builup, totalunit, feature_mobileapp, featuredproductlabelid, thumbnailimage,
                                    contactno, latitude, longitude, video, videocoverimage, productgallerybo, productfloorplanbo, distanceKm, price, locationname, currency));
                        }
                    }
                    else
                    {
                        // Same row filters as the branch above; this copy differs only in
                        // measuring the distance from the property's own coordinates.
                        boolean hasAdded = true;
                        if (!filterItems.get(0).title.equals("All") && !filterItems.get(0).title.equals("")) {
                            Log.v("ID", "current id = " + filterItems.get(0).value + " , project id =" + projectid);
                            if (!filterItems.get(0).value.equals(projectid.toString()))
                                hasAdded = false;
                        }
                        if (!filterItems.get(1).title.equals("All") && !filterItems.get(1).title.equals("")) {
                            if (!filterItems.get(1).value.toLowerCase().equals(locationid.toLowerCase().toString()))
                                hasAdded = false;
                        }
                        if (!filterItems.get(2).title.equals("All") && !filterItems.get(2).title.equals("")) {
                            if (!filterItems.get(2).value.equals(producttypeid.toString()))
                                hasAdded = false;
                        }
                        if (!filterItems.get(3).title.equals("All") && !filterItems.get(3).title.equals("")) {
                            {
                                // 11-15, -1--1, -100--100, -1-11, 11--1, 11-22, 11-0, 0-11, 0-0
                                boolean inPriceRange = true;
                                long propertyMin = Long.parseLong(minprice.replaceAll(",", ""));
                                long propertyMax = Long.parseLong(maxprice.replaceAll(",", ""));

                                String tempPrice = maskedPrice.replaceAll("From MYR ", "");

                                if ((propertyMin == 0 && propertyMax == 0) || propertyMin == -1 && propertyMax == -1) {
                                    // no price to compare: the item stays
                                } else {
                                    if (minPrice == 0) {
                                        if (propertyMin == 0) {

                                        } else {
                                            if (propertyMax == 0) {
                                                if (propertyMin > maxPrice)
                                                    inPriceRange = false;
                                            } else {
                                                if (propertyMin > maxPrice)
                                                    inPriceRange = false;
                                            }
                                        }
                                    } else if (maxPrice == 0) {
                                        if (propertyMin == 0) {
                                            if (propertyMax < minPrice)
                                                inPriceRange = false;
                                        } else {
                                            if (propertyMax != 0) {
                                                if (propertyMax < minPrice)
                                                    inPriceRange = false;
                                            }
                                        }
                                    } else {
                                        if (propertyMin == 0) {
                                            if (propertyMax < minPrice && propertyMax < maxPrice)
                                                inPriceRange = false;
                                        } else if (propertyMax == 0) {
                                            if (propertyMin > minPrice && propertyMin > maxPrice)
                                                inPriceRange = false;
                                        } else {
                                            if (propertyMin >= minPrice && propertyMin <= maxPrice) {
                                                // go!
                                            } else if (propertyMax <= maxPrice && propertyMax >= minPrice) {
                                                // go!
                                            } else if (propertyMin <= minPrice && propertyMax >= maxPrice) {
                                                // go!
                                            } else
                                                inPriceRange = false;
                                        }
                                    }
                                }
                                if (inPriceRange == false)
                                    hasAdded = false;
                            }
                        }
                        Log.v("ID", "oo");
                        if (hasAdded == true) {
                            // The property's coordinates are parsed from their JSON strings. A
                            // string that Double.parseDouble rejects throws and ends the whole
                            // search through the outer catch.
                            Double dis = MyActivity.appHelper.distance(Double.parseDouble(latitude), Double.parseDouble(longitude), this.latitude, this.longitude, 'K');
                            // Same mapping as above: a negative distance becomes 1.0, which gives
                            // distanceKm 1.
                            if (dis < 0) dis = 1.0;
                            int distanceKm = dis.intValue();
                            propertyItems.add(new PropertyItem(id, "" + dis, name, projectName, minprice, maxprice, maskedPrice,
                                    producttypename, displayproducttype, landareasize, builup, totalunit, feature_mobileapp, featuredproductlabelid, thumbnailimage,
                                    contactno, latitude, longitude, video, videocoverimage, productgallerybo, productfloorplanbo, distanceKm, price, locationname, currency));
                        }
                    }

                    Log.v("ID", "for = "+i);
                }

                // With no survivors, the "Sorry" dialog appears and its OK button is handled by
                // SearchResetDialogListener. The adapter is not replaced, so the list keeps
                // showing what it showed before.
                if(propertyItems.size()==0)
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Sorry");
                    builder.setMessage("No items match your search");
                    builder.setPositiveButton("OK", new SearchResetDialogListener(this));
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
                else
                {
                    // Sorted with PropertyItem's own ordering, then bound through a new adapter
                    // that replaces the previous one.
                    Collections.sort(propertyItems);
                    PropertyAdapter adapter = new PropertyAdapter(this, getActivity(), propertyItems);
                    ListView listView = (ListView) rootView.findViewById(R.id.listview5);
                    listView.setAdapter(adapter);
                }

                Log.v("ID", "arralist 5 = "+propertyItems.size());
            }
            catch(Exception ex)
            {

            }
        }

        c.close();
    }

    /**
     * Lists properties near the device with no filters applied. Properties whose truncated
     * distance is 50 or less are kept: 50.9 gives distanceKm 50 and is kept, 51.2 gives distanceKm 51 and is
     * dropped. Unlike searchProperties, the adapter is bound even when the list is empty, so the
     * screen is cleared and the dialog shown together.
     */
    final void showAllProperties(){
        // Cleared first, so results from a previous search or nearby listing are discarded.
        propertyItems.clear();

        Cursor c = MyActivity.database.queryTable("t_properties");
        Log.v("INFO", "property count = "+c.getCount());

        if(c.getCount()>0)
        {
            c.moveToFirst();
            try{
                String informationJson = c.getString(c.getColumnIndex("informationJason"));
                JSONArray jsonarr = new JSONArray(informationJson);

                Log.v("INFO", "property array = "+jsonarr.length());

                // Unlike searchProperties, project, location and type ids are not read, since no
                // filter row applies here. Every other key must still exist, because get throws on
                // a missing key and the catch then ends the listing.
                for(int i=0;i<jsonarr.length();i++){
                    JSONObject jsonobj = new JSONObject(jsonarr.getString(i));
                    String id = jsonobj.get("ProductId").toString();
                    String name =  jsonobj.get("ProductName").toString();
                    String projectName =  jsonobj.get("ProjectName").toString();
                    String minprice = jsonobj.get("MinPrice").toString();
                    String maxprice =  jsonobj.get("MaxPrice").toString();
                    String maskedPrice =  jsonobj.get("MaskedPrice").toString();
                    String producttypename =  jsonobj.get("ProductTypeName").toString();
                    String displayproducttype =  jsonobj.get("DisplayProductType").toString();
                    String landareasize =  jsonobj.get("LandAreaSize").toString();
                    String builup =  jsonobj.get("BuiltUp").toString();
                    String totalunit =  jsonobj.get("TotalUnit").toString();
                    String feature_mobileapp =  jsonobj.get("Feature_MobileApp").toString();
                    String featuredproductlabelid =  jsonobj.get("FeaturedProductLabelId").toString();
                    String thumbnailimage =  jsonobj.get("ThumbnailImage").toString();
                    String contactno =  jsonobj.get("ContactNo").toString();
                    String latitude =  jsonobj.get("Latitude").toString();
                    String longitude =  jsonobj.get("Longitude").toString();
                    String video =  jsonobj.get("Video").toString();
                    String videocoverimage =  jsonobj.get("VideoCoverImage").toString();
                    String productgallerybo =  jsonobj.get("ProductGalleryBo").toString();
                    String productfloorplanbo =  jsonobj.get("ProductFloorPlanBo").toString();
                    String price = jsonobj.get("Price").toString();
                    String locationname =  jsonobj.get("ProjectLocationName").toString();
                    String currency =  jsonobj.get("Currency").toString();

                    boolean hasValidLocation = MyActivity.appHelper.isValidLocation(latitude, longitude);

                    // Without valid coordinates, the distance is measured from the point 10000.0,
                    // 10000.0 and the row's distance text is "xx". Like any other row, it is kept
                    // only if that distanceKm is 50 or less.
                    if(!hasValidLocation) {
                        Double dis = MyActivity.appHelper.distance(10000.0, 10000.0, this.latitude, this.longitude, 'K');

                        if (dis < 0)
                            dis = 1.0;

                        int distanceKm = dis.intValue();
                        if (distanceKm <= 50)
                            propertyItems.add(new PropertyItem(id, "xx", name, projectName, minprice, maxprice, maskedPrice,
                                    producttypename, displayproducttype, landareasize, builup, totalunit, feature_mobileapp, featuredproductlabelid, thumbnailimage,
                                    contactno, latitude, longitude, video, videocoverimage, productgallerybo, productfloorplanbo, distanceKm, price, locationname, currency));
                    }
                    else
                    {
                        // Valid coordinates are parsed and measured against the device position
                        // stored by updateLocation.
                        Double dis = MyActivity.appHelper.distance(Double.parseDouble(latitude), Double.parseDouble(longitude), this.latitude, this.longitude, 'K');

                        if (dis < 0)
                            dis = 1.0;

                        int distanceKm = dis.intValue();
                        if (distanceKm <= 50)
                            propertyItems.add(new PropertyItem(id, ""+dis, name, projectName, minprice, maxprice, maskedPrice,
                                    producttypename, displayproducttype, landareasize, builup, totalunit, feature_mobileapp, featuredproductlabelid, thumbnailimage,
                                    contactno, latitude, longitude, video, videocoverimage, productgallerybo, productfloorplanbo, distanceKm, price, locationname, currency));
                    }
                }

                // Sorting comes before the empty check, so the adapter bound below always receives
                // an ordered list.
                Collections.sort(propertyItems);

                // An empty result raises the "ALERT" dialog, handled by
                // NearbyDismissDialogListener; the empty adapter is still bound after it.
                if(propertyItems.size()==0)
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("ALERT");
                    builder.setMessage("No result found.");
                    builder.setPositiveButton("OK", new NearbyDismissDialogListener(this));
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }

                PropertyAdapter adapter = new PropertyAdapter(this, getActivity(), propertyItems);
                ListView listView = (ListView)rootView.findViewById(R.id.listview5);
                listView.setAdapter(adapter);

            }
            catch(Exception ex)
            {

            }
        }

        c.close();
    }

    /**
     * Runs the start-up steps in a fixed order. setupViews comes first because it creates the four
     * filterItems rows that buildSmartFilters reads by index. loadStorePriceRanges comes before
     * buildSmartFilters, which accepts no property at its price step while v_storePriceID is
     * empty. buildSmartFilters comes before loadSearchOptions, which lists only ids in the smart
     * vectors. The background request starts only when location is enabled, and it runs on its own
     * thread alongside these loads.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
         // Inflated with no parent, so the root layout parameters are not resolved against the
         // container. The view is stored in rootView before setupViews needs it.
         rootView = inflater
                .inflate(R.layout.fragment_search, null);

        setupViews();
        // Only this step depends on the location setting; the loads below run either way.
        if(MyActivity.globals.isLocationEnabled())
            startSearchRequestThread();

        loadStorePriceRanges();
        buildSmartFilters();
        loadSearchOptions();

        return rootView;
    }

    /**
     * Each call runs SearchRequestTask on a new plain Thread. No reference to the thread is kept,
     * so it cannot be joined or stopped from here.
     */
    private void startSearchRequestThread(){
        Thread t = new Thread(new SearchRequestTask(this));
        t.start();
    }

    /**
     * Copies the device position into latitude and longitude when locationHelper can provide one.
     * Otherwise it asks the user to enable location at most once per process, using the static
     * MyActivity.locationPromptShown flag so later fragments do not ask again. Without a reading,
     * the fields keep their old values, which are 0 on first use.
     */
    private void updateLocation(){
        if(locationHelper.canGetLocation()){
            locationHelper.updateLocation();
            Log.v("INFO", "latidute = "+locationHelper.getLatitude() + " , longitude = "+locationHelper.getLongitude());
            latitude = locationHelper.getLatitude();
            longitude = locationHelper.getLongitude();
        }
        else {
            if(!MyActivity.locationPromptShown) {
                locationHelper.promptEnableLocation();

                MyActivity.locationPromptShown = true;
            }
        }
    }

    /**
     * Rebuilds all four smart vectors from scratch, using every cached property and the current
     * selections. Whether each selection is set forms a pattern in the order project, location,
     * type, price, and each branch below handles one pattern, marked with 1s and 0s. A property
     * that matches the set ids and passes the price step adds its project, location and type ids,
     * plus price-range ids. When exactly one of project, location or type is chosen and no price
     * is, that dimension also collects ids from non-matching properties.
     */
    private void buildSmartFilters(){
        Log.v("ID", "top");

        // All four vectors are cleared up front, so a failure part way leaves them holding only
        // what was collected before it.
        vectorSmartProject.clear();
        vectorSmartRegion.clear();
        vectorSmartProduct.clear();
        vectorSmartPriceRange.clear();

        Cursor c = MyActivity.database.queryTable("t_properties");
        Log.v("INFO", "property count = "+c.getCount());

        if(c.getCount()>0)
        {
            c.moveToFirst();
            try{
                String informationJson = c.getString(c.getColumnIndex("informationJason"));
                JSONArray jsonarr = new JSONArray(informationJson);

                Log.v("INFO", "property array = "+jsonarr.length());

                for(int i=0;i<jsonarr.length();i++){
                    // Every key is read with get, which throws on a missing key. The catch after
                    // the loop then stops the rebuild with the vectors partly filled.
                    JSONObject jsonobj = new JSONObject(jsonarr.getString(i));
                    String id = jsonobj.get("ProductId").toString();
                    String projectid =  jsonobj.get("ProjectId").toString();
                    String producttypeid =  jsonobj.get("ProductTypeId").toString();
                    String name =  jsonobj.get("ProductName").toString();
                    String projectName =  jsonobj.get("ProjectName").toString();
                    String minprice = jsonobj.get("MinPrice").toString();
                    String maxprice =  jsonobj.get("MaxPrice").toString();
                    String maskedPrice =  jsonobj.get("MaskedPrice").toString();
                    String producttypename =  jsonobj.get("ProductTypeName").toString();
                    String locationid =  jsonobj.get("LocationId").toString();
                    String displayproducttype =  jsonobj.get("DisplayProductType").toString();
                    String landareasize =  jsonobj.get("LandAreaSize").toString();
                    String builup =  jsonobj.get("BuiltUp").toString();
                    String totalunit =  jsonobj.get("TotalUnit").toString();
                    String feature_mobileapp =  jsonobj.get("Feature_MobileApp").toString();
                    String featuredproductlabelid =  jsonobj.get("FeaturedProductLabelId").toString();
                    String thumbnailimage =  jsonobj.get("ThumbnailImage").toString();
                    String contactno =  jsonobj.get("ContactNo").toString();
                    String latitude =  jsonobj.get("Latitude").toString();
                    String longitude =  jsonobj.get("Longitude").toString();
                    String video =  jsonobj.get("Video").toString();
                    String videocoverimage =  jsonobj.get("VideoCoverImage").toString();
                    String productgallerybo =  jsonobj.get("ProductGalleryBo").toString();
                    String productfloorplanbo =  jsonobj.get("ProductFloorPlanBo").toString();

                    // Selection ids used in this pass: "" for a row that is unselected or on
                    // "All", otherwise the row's value. They depend only on filterItems, so every
                    // pass computes the same values.
                    String currentProjectID = "";
                    String currentLocationID = "";
                    String currentProductTypeID = "";

                    // -100 on both price bounds marks that no price is selected; otherwise the
                    // bounds take minPrice and maxPrice as they stand.
                    long currentPriceRangeIDMin = -100;
                    long currentPriceRangeIDMax = -100;

                    if(filterItems.get(0).title.equals("All") || filterItems.get(0).title.equals(""))
                        currentProjectID = "";
                    else
                        currentProjectID = filterItems.get(0).value;

                    if(filterItems.get(1).title.equals("All") || filterItems.get(1).title.equals(""))
                        currentLocationID = "";
                    else
                        currentLocationID = filterItems.get(1).value;

                    if(filterItems.get(2).title.equals("All") || filterItems.get(2).title.equals(""))
                        currentProductTypeID = "";
                    else
                        currentProductTypeID = filterItems.get(2).value;

                    if(filterItems.get(3).title.equals("All") || filterItems.get(3).title.equals("")) {
                        currentPriceRangeIDMin = -100;
                        currentPriceRangeIDMax = -100;
                    }
                    else {
                        currentPriceRangeIDMin = minPrice;
                        currentPriceRangeIDMax = maxPrice;
                    }
                    Log.v("ID", "yea");

                    // throws for prices that are not valid ints
                    String mini = minprice.replaceAll(",","");
                    String maxi = maxprice.replaceAll(",","");
                    // The exception from a price that does not fit an int is caught after the
                    // loop, so one such property ends the scan. 2147483647 still parses, but
                    // 2147483648 is already too large.
                    Integer.parseInt(mini);
                    Integer.parseInt(maxi);

                    // add
                    //1 1 1 1
                    if(!currentProjectID.equals("") && !currentLocationID.equals("") && !currentProductTypeID.equals("") && currentPriceRangeIDMax!=-100 && currentPriceRangeIDMin!=-100) {

                        // Pattern 1 1 1 1, all four selections made: a property counts only when
                        // its project, location and type ids all equal the selections and its
                        // price passes the test below.
                        Log.v("ID", "row all");

                        // The ids compare as exact strings; toString on these String values
                        // returns them unchanged.
                        if (currentProjectID.equals(projectid.toString()) && currentLocationID.equals(locationid.toString()) && currentProductTypeID.equals(producttypeid.toString())) {
                            Log.v("ID", "all in");

                            // ok2 records whether the price step accepted this property, and ok
                            // records whether a stored range id was found among those already
                            // collected. Both start false for each property.
                            boolean ok2 = false;
                            boolean ok = false;

                            // There are two paths. While vectorSmartPriceRange is still empty,
                            // each stored range is tested directly and its id is added on a pass.
                            // Once it holds ids, the nested scan also compares every stored id
                            // with each collected one.
                            if(vectorSmartPriceRange.size()>0) {
                                for (int j = 0; j < v_storePriceID.size(); j++) {
                                    for (int x = 0; x < vectorSmartPriceRange.size(); x++) {
                                        // A stored id that is already collected sets ok, after
                                        // which the path below only evaluates the price test and
                                        // adds nothing.
                                        if (vectorSmartPriceRange.get(x).equals(v_storePriceID.get(j).get(0).toString())) {
                                            ok = true;
                                            Log.v("ID", "vector_smartPriceRange = "+vectorSmartPriceRange.get(x)+" , v_storePriceID = "+v_storePriceID.get(j).get(0).toString());
                                        }

                                        if (ok == false) {
                                            Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                            // A selection of 0 to 0, of -1 to -1, or the -100
                                            // marker accepts the property without looking at its
                                            // price. In this branch a price is selected, so that
                                            // happens only when minPrice and maxPrice are both 0
                                            // or both -1.
                                            if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            } else {
                                                // The property's prices are parsed again with commas
                                                // removed; a value that is not a whole number throws
                                                // and ends the rebuild.
                                                String minPriceText = minprice.replaceAll(",", "");
                                                String maxPriceText = maxprice.replaceAll(",", "");

                                                long propertyMin = Long.parseLong(minPriceText);
                                                long propertyMax = Long.parseLong(maxPriceText);
                                                Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                                // A property with a zero minimum passes when either
                                                // selection bound is at or below its maximum.
                                                // Example, selection 300000 to 500000: property 0 to
                                                // 400000 passes, since 300000 is at most 400000, and
                                                // property 0 to 250000 fails.
                                                if (propertyMin == 0) {
                                                    if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    }
                                                } else if (propertyMax == 0) {
                                                    // A property with a zero maximum passes when either
                                                    // selection bound reaches its minimum: with 300000
                                                    // to 500000, a property from 450000 passes through
                                                    // 500000 and one from 600000 fails.
                                                    if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    }
                                                } else {
                                                    // A property with both bounds passes when a
                                                    // selection bound lies inside it. With 300000 to
                                                    // 500000: 450000 to 600000 passes through 500000,
                                                    // 200000 to 900000 passes, 600000 to 800000 fails,
                                                    // and 350000 to 400000 fails because neither 300000
                                                    // nor 500000 lies in it.
                                                    if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    }
                                                }
                                            }
                                        }
                                        else
                                        {
                                            // Same price test as above but without the add; it can
                                            // still set ok2, so the property's other ids get
                                            // collected.
                                            Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                            if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                                ok2 = true;
                                            } else {
                                                String minPriceText = minprice.replaceAll(",", "");
                                                String maxPriceText = maxprice.replaceAll(",", "");

                                                long propertyMin = Long.parseLong(minPriceText);
                                                long propertyMax = Long.parseLong(maxPriceText);
                                                Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                                if (propertyMin == 0) {
                                                    if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                    }
                                                } else if (propertyMax == 0) {
                                                    if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                        ok2 = true;
                                                    }
                                                } else {
                                                    if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                        ok2 = true;
                                                    } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            else
                            {
                                // This path runs for the first accepted property while the vector
                                // is empty. The test reads only the property and the selection,
                                // not the stored range j, so when it passes, every stored range id
                                // is appended in turn.
                                for (int j = 0; j < v_storePriceID.size(); j++) {
                                    Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                    if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                        ok2 = true;
                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                    } else {
                                        String minPriceText = minprice.replaceAll(",", "");
                                        String maxPriceText = maxprice.replaceAll(",", "");

                                        long propertyMin = Long.parseLong(minPriceText);
                                        long propertyMax = Long.parseLong(maxPriceText);
                                        Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                        if (propertyMin == 0) {
                                            if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            }
                                        } else if (propertyMax == 0) {
                                            if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            }
                                        } else {
                                            if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            }
                                        }
                                    }
                                }
                            }

                            // No stored range accepted the property, so continue moves to the next
                            // property and none of its ids are collected. With v_storePriceID
                            // empty, ok2 never becomes true, which is why loadStorePriceRanges
                            // must run before this method.
                            if(ok2==false) {
                                Log.v("ID", "return");
                                continue;
                            }

                            // The property passed, so its project, location and type ids are each
                            // appended once, with a linear search guarding against repeats.
                            boolean is = false;
                            for (int j = 0; j < vectorSmartProject.size(); j++) {
                                if (vectorSmartProject.get(j).equals(projectid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartProject.add(projectid);

                            is = false;
                            // Locations are collected the same way, so the location list offers
                            // every LocationId among the passing properties.
                            for (int j = 0; j < vectorSmartRegion.size(); j++) {
                                if (vectorSmartRegion.get(j).equals(locationid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartRegion.add(locationid);

                            is = false;
                            // Types come last. After the loop, the three vectors hold only ids
                            // that appear on some passing property.
                            for (int j = 0; j < vectorSmartProduct.size(); j++) {
                                if (vectorSmartProduct.get(j).equals(producttypeid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartProduct.add(producttypeid);
                        }

                    }
                    //0 1 1 1
                    else if(currentProjectID.equals("") && !currentLocationID.equals("") && !currentProductTypeID.equals("") && currentPriceRangeIDMax!=-100 && currentPriceRangeIDMin!=-100){

                        // Pattern 0 1 1 1: no project chosen, while location, type and price are.
                        // The project vector therefore ends up with every project that has a
                        // property in the chosen location and type that passes the price step.
                        Log.v("ID", "row 1-1");

                        // The price terms repeat this branch's own condition, so only the location
                        // and type comparison decides. Example: location "L2" and type "T1" keep a
                        // property with LocationId "L2" and ProductTypeId "T1", and skip one with
                        // type "T3".
                        if(currentLocationID.equals(locationid.toString()) && currentProductTypeID.equals(producttypeid.toString()) && currentPriceRangeIDMax!=-100 && currentPriceRangeIDMin!=-100) {
                            Log.v("ID", "row 1-1 in");

                            // The flags are reset for every property, as in the other branches, so
                            // one property's result never carries over to the next.
                            boolean ok2 = false;
                            boolean ok = false;

                            if(vectorSmartPriceRange.size()>0) {
                                for (int j = 0; j < v_storePriceID.size(); j++) {
                                    for (int x = 0; x < vectorSmartPriceRange.size(); x++) {
                                        if (vectorSmartPriceRange.get(x).equals(v_storePriceID.get(j).get(0).toString())) {
                                            ok = true;
                                            Log.v("ID", "vector_smartPriceRange = "+vectorSmartPriceRange.get(x)+" , v_storePriceID = "+v_storePriceID.get(j).get(0).toString());
                                        }

                                        if (ok == false) {
                                            Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                            // With a price chosen, this shortcut holds only for
                                            // bounds that are both 0 or both -1; otherwise the
                                            // property's price is compared with minPrice and
                                            // maxPrice below.
                                            if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            } else {
                                                String minPriceText = minprice.replaceAll(",", "");
                                                String maxPriceText = maxprice.replaceAll(",", "");

                                                long propertyMin = Long.parseLong(minPriceText);
                                                long propertyMax = Long.parseLong(maxPriceText);
                                                Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                                // Same comparison as in the all-selected branch:
                                                // selection 1000000 to 1500000 and property 0 to
                                                // 1200000 pass, since 1000000 is at or below
                                                // 1200000.
                                                if (propertyMin == 0) {
                                                    if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    }
                                                } else if (propertyMax == 0) {
                                                    if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    }
                                                } else {
                                                    if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    }
                                                }
                                            }
                                        }
                                        else
                                        {
                                            Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                            // Path for a stored id that is already collected: the
                                            // same test may set ok2 without adding any id.
                                            if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                                ok2 = true;
                                            } else {
                                                String minPriceText = minprice.replaceAll(",", "");
                                                String maxPriceText = maxprice.replaceAll(",", "");

                                                long propertyMin = Long.parseLong(minPriceText);
                                                long propertyMax = Long.parseLong(maxPriceText);
                                                Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                                if (propertyMin == 0) {
                                                    if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                    }
                                                } else if (propertyMax == 0) {
                                                    if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                        ok2 = true;
                                                    }
                                                } else {
                                                    if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                        ok2 = true;
                                                    } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            else
                            {
                                // Empty-vector path: once the property passes, every stored range
                                // id is appended, since the test does not depend on range j.
                                for (int j = 0; j < v_storePriceID.size(); j++) {
                                    Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                    if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                        ok2 = true;
                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                    } else {
                                        String minPriceText = minprice.replaceAll(",", "");
                                        String maxPriceText = maxprice.replaceAll(",", "");

                                        long propertyMin = Long.parseLong(minPriceText);
                                        long propertyMax = Long.parseLong(maxPriceText);
                                        Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                        if (propertyMin == 0) {
                                            if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            }
                                        } else if (propertyMax == 0) {
                                            if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            }
                                        } else {
                                            if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            }
                                        }
                                    }
                                }
                            }

                            // A property whose price fails is skipped here, so its project never
                            // reaches the project list.
                            if(ok2==false) {
                                Log.v("ID", "return");
                                continue;
                            }

                            // The passing property's project, location and type ids are each added
                            // once. Only the project vector varies widely here, since location and
                            // type are fixed by the selection.
                            boolean is = false;
                            for (int j = 0; j < vectorSmartProject.size(); j++) {
                                if (vectorSmartProject.get(j).equals(projectid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartProject.add(projectid);

                            is = false;
                            for (int j = 0; j < vectorSmartRegion.size(); j++) {
                                if (vectorSmartRegion.get(j).equals(locationid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartRegion.add(locationid);

                            is = false;
                            for (int j = 0; j < vectorSmartProduct.size(); j++) {
                                if (vectorSmartProduct.get(j).equals(producttypeid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartProduct.add(producttypeid);
                        }
                    }
                    //1 0 1 1
                    else if(!currentProjectID.equals("") && currentLocationID.equals("") && !currentProductTypeID.equals("") && currentPriceRangeIDMax!=-100 && currentPriceRangeIDMin!=-100){

                        // Pattern 1 0 1 1: project, type and price chosen, no location. The
                        // location vector collects the locations of the chosen project's
                        // properties of that type that pass the price step.
                        Log.v("ID", "row 1-2");

                        // Project and type must both match, and the price terms repeat the branch
                        // condition. Example: project "P4" with type "T2" keeps a P4 property of
                        // type T2 and skips a P4 property of type T5.
                        if(currentProjectID.equals(projectid.toString()) && currentProductTypeID.equals(producttypeid.toString()) && currentPriceRangeIDMax!=-100 && currentPriceRangeIDMin!=-100) {
                            Log.v("ID", "row 1-2 in");

                            boolean ok2 = false;
                            boolean ok = false;

                            if(vectorSmartPriceRange.size()>0) {
                                for (int j = 0; j < v_storePriceID.size(); j++) {
                                    for (int x = 0; x < vectorSmartPriceRange.size(); x++) {
                                        if (vectorSmartPriceRange.get(x).equals(v_storePriceID.get(j).get(0).toString())) {
                                            ok = true;
                                            Log.v("ID", "vector_smartPriceRange = "+vectorSmartPriceRange.get(x)+" , v_storePriceID = "+v_storePriceID.get(j).get(0).toString());
                                        }

                                        if (ok == false) {
                                            Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                            // Shortcut only for selection bounds that are both 0
                                            // or both -1; any other selection goes on to the
                                            // comparison with the property's prices.
                                            if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            } else {
                                                String minPriceText = minprice.replaceAll(",", "");
                                                String maxPriceText = maxprice.replaceAll(",", "");

                                                long propertyMin = Long.parseLong(minPriceText);
                                                long propertyMax = Long.parseLong(maxPriceText);
                                                Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                                if (propertyMin == 0) {
                                                    if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    }
                                                } else if (propertyMax == 0) {
                                                    // Property with a zero maximum: selection 200000 to
                                                    // 400000 against a property from 350000 passes
                                                    // through 400000. A property from 450000 fails,
                                                    // since neither bound reaches it.
                                                    if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    }
                                                } else {
                                                    // Bounded property: selection 200000 to 400000
                                                    // against 150000 to 250000 passes through 200000;
                                                    // against 500000 to 700000 it fails.
                                                    if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    }
                                                }
                                            }
                                        }
                                        else
                                        {
                                            Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                            if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                                ok2 = true;
                                            } else {
                                                String minPriceText = minprice.replaceAll(",", "");
                                                String maxPriceText = maxprice.replaceAll(",", "");

                                                long propertyMin = Long.parseLong(minPriceText);
                                                long propertyMax = Long.parseLong(maxPriceText);
                                                Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                                if (propertyMin == 0) {
                                                    if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                    }
                                                } else if (propertyMax == 0) {
                                                    if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                        ok2 = true;
                                                    }
                                                } else {
                                                    if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                        ok2 = true;
                                                    } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            else
                            {
                                for (int j = 0; j < v_storePriceID.size(); j++) {
                                    Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                    // Empty-vector path: one passing property adds every stored
                                    // range id.
                                    if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                        ok2 = true;
                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                    } else {
                                        String minPriceText = minprice.replaceAll(",", "");
                                        String maxPriceText = maxprice.replaceAll(",", "");

                                        long propertyMin = Long.parseLong(minPriceText);
                                        long propertyMax = Long.parseLong(maxPriceText);
                                        Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                        if (propertyMin == 0) {
                                            if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            }
                                        } else if (propertyMax == 0) {
                                            if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            }
                                        } else {
                                            if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            }
                                        }
                                    }
                                }
                            }

                            // Properties that fail the price step are skipped, so their locations
                            // stay out of the location list.
                            if(ok2==false) {
                                Log.v("ID", "return");
                                continue;
                            }

                            // For a passing property the project id is the selected one, so the
                            // project vector gains at most that id, while locations gather across
                            // all passing properties.
                            boolean is = false;
                            for (int j = 0; j < vectorSmartProject.size(); j++) {
                                if (vectorSmartProject.get(j).equals(projectid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartProject.add(projectid);

                            is = false;
                            for (int j = 0; j < vectorSmartRegion.size(); j++) {
                                if (vectorSmartRegion.get(j).equals(locationid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartRegion.add(locationid);

                            is = false;
                            for (int j = 0; j < vectorSmartProduct.size(); j++) {
                                if (vectorSmartProduct.get(j).equals(producttypeid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartProduct.add(producttypeid);
                        }
                    }
                    //1 1 0 1
                    else if(!currentProjectID.equals("") && !currentLocationID.equals("") && currentProductTypeID.equals("") && currentPriceRangeIDMax!=-100 && currentPriceRangeIDMin!=-100){

                        // Pattern 1 1 0 1: project, location and price chosen, no type. The type
                        // vector ends up listing the types found among that project's properties
                        // at that location that pass the price step.
                        Log.v("ID", "row 1-3");

                        // Project and location must both match, and the price terms repeat this
                        // branch's condition.
                        if(currentProjectID.equals(projectid.toString()) && currentLocationID.equals(locationid.toString()) && currentPriceRangeIDMax!=-100 && currentPriceRangeIDMin!=-100) {
                            Log.v("ID", "row 1-3 in");

                            boolean ok2 = false;
                            boolean ok = false;

                            if(vectorSmartPriceRange.size()>0) {
                                for (int j = 0; j < v_storePriceID.size(); j++) {
                                    for (int x = 0; x < vectorSmartPriceRange.size(); x++) {
                                        if (vectorSmartPriceRange.get(x).equals(v_storePriceID.get(j).get(0).toString())) {
                                            ok = true;
                                            Log.v("ID", "vector_smartPriceRange = "+vectorSmartPriceRange.get(x)+" , v_storePriceID = "+v_storePriceID.get(j).get(0).toString());
                                        }

                                        if (ok == false) {
                                            Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                            // Same shortcut: only bounds that are both 0 or both
                                            // -1 skip the price comparison.
                                            if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            } else {
                                                String minPriceText = minprice.replaceAll(",", "");
                                                String maxPriceText = maxprice.replaceAll(",", "");

                                                long propertyMin = Long.parseLong(minPriceText);
                                                long propertyMax = Long.parseLong(maxPriceText);
                                                Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                                // Property with a zero minimum: with selection
                                                // 800000 to 1000000, a property up to 900000 passes
                                                // through 800000 and one up to 700000 fails.
                                                if (propertyMin == 0) {
                                                    if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    }
                                                } else if (propertyMax == 0) {
                                                    if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    }
                                                } else {
                                                    // Bounded property: selection 800000 to 1000000
                                                    // against 950000 to 1200000 passes through 1000000,
                                                    // and against 1100000 to 1300000 it fails.
                                                    if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    }
                                                }
                                            }
                                        }
                                        else
                                        {
                                            Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                            if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                                ok2 = true;
                                            } else {
                                                String minPriceText = minprice.replaceAll(",", "");
                                                String maxPriceText = maxprice.replaceAll(",", "");

                                                long propertyMin = Long.parseLong(minPriceText);
                                                long propertyMax = Long.parseLong(maxPriceText);
                                                Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                                if (propertyMin == 0) {
                                                    if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                    }
                                                } else if (propertyMax == 0) {
                                                    if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                        ok2 = true;
                                                    }
                                                } else {
                                                    if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                        ok2 = true;
                                                    } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            else
                            {
                                for (int j = 0; j < v_storePriceID.size(); j++) {
                                    Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                    // Empty-vector path, as in the other branches: a passing
                                    // property appends each stored range id.
                                    if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                        ok2 = true;
                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                    } else {
                                        String minPriceText = minprice.replaceAll(",", "");
                                        String maxPriceText = maxprice.replaceAll(",", "");

                                        long propertyMin = Long.parseLong(minPriceText);
                                        long propertyMax = Long.parseLong(maxPriceText);
                                        Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                        if (propertyMin == 0) {
                                            if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            }
                                        } else if (propertyMax == 0) {
                                            if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            }
                                        } else {
                                            if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            }
                                        }
                                    }
                                }
                            }

                            // A failing price skips the property, so its type is not offered.
                            if(ok2==false) {
                                Log.v("ID", "return");
                                continue;
                            }

                            // A passing property adds its ids. Here only the type vector can hold
                            // more than one id, since project and location are fixed.
                            boolean is = false;
                            for (int j = 0; j < vectorSmartProject.size(); j++) {
                                if (vectorSmartProject.get(j).equals(projectid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartProject.add(projectid);

                            is = false;
                            for (int j = 0; j < vectorSmartRegion.size(); j++) {
                                if (vectorSmartRegion.get(j).equals(locationid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartRegion.add(locationid);

                            is = false;
                            for (int j = 0; j < vectorSmartProduct.size(); j++) {
                                if (vectorSmartProduct.get(j).equals(producttypeid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartProduct.add(producttypeid);
                        }
                    }
                    //1 1 1 0
                    else if(!currentProjectID.equals("") && !currentLocationID.equals("") && !currentProductTypeID.equals("") && currentPriceRangeIDMax==-100 && currentPriceRangeIDMin==-100){

                        // Pattern 1 1 1 0: project, location and type chosen, no price. The bounds
                        // hold the -100 marker, so the price step accepts the property as soon as
                        // any stored range exists.
                        Log.v("ID", "row 1-4");

                        if(currentPriceRangeIDMax==-100 && currentPriceRangeIDMin==-100) {
                            Log.v("ID", "row 1-4 in");

                            // The flags start false; with the marker in place, ok2 becomes true on
                            // the first stored range examined.
                            boolean ok2 = false;
                            boolean ok = false;

                            if(vectorSmartPriceRange.size()>0) {
                                for (int j = 0; j < v_storePriceID.size(); j++) {
                                    for (int x = 0; x < vectorSmartPriceRange.size(); x++) {
                                        if (vectorSmartPriceRange.get(x).equals(v_storePriceID.get(j).get(0).toString())) {
                                            ok = true;
                                            Log.v("ID", "vector_smartPriceRange = "+vectorSmartPriceRange.get(x)+" , v_storePriceID = "+v_storePriceID.get(j).get(0).toString());
                                        }

                                        if (ok == false) {
                                            Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                            // With the -100 marker this shortcut is always taken
                                            // here, appending the stored range id without reading
                                            // the property's price.
                                            if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            } else {
                                                String minPriceText = minprice.replaceAll(",", "");
                                                String maxPriceText = maxprice.replaceAll(",", "");

                                                long propertyMin = Long.parseLong(minPriceText);
                                                long propertyMax = Long.parseLong(maxPriceText);
                                                Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                                if (propertyMin == 0) {
                                                    if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    }
                                                } else if (propertyMax == 0) {
                                                    if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    }
                                                } else {
                                                    if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    }
                                                }
                                            }
                                        }
                                        else
                                        {
                                            Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                            // The marker shortcut again; on this path it only sets
                                            // ok2.
                                            if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                                ok2 = true;
                                            } else {
                                                String minPriceText = minprice.replaceAll(",", "");
                                                String maxPriceText = maxprice.replaceAll(",", "");

                                                long propertyMin = Long.parseLong(minPriceText);
                                                long propertyMax = Long.parseLong(maxPriceText);
                                                Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                                if (propertyMin == 0) {
                                                    if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                    }
                                                } else if (propertyMax == 0) {
                                                    if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                        ok2 = true;
                                                    }
                                                } else {
                                                    if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                        ok2 = true;
                                                    } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            else
                            {
                                for (int j = 0; j < v_storePriceID.size(); j++) {
                                    Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                    // Empty-vector path: every stored range id is appended for the
                                    // first property, with no price comparison.
                                    if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                        ok2 = true;
                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                    } else {
                                        String minPriceText = minprice.replaceAll(",", "");
                                        String maxPriceText = maxprice.replaceAll(",", "");

                                        long propertyMin = Long.parseLong(minPriceText);
                                        long propertyMax = Long.parseLong(maxPriceText);
                                        Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                        if (propertyMin == 0) {
                                            if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            }
                                        } else if (propertyMax == 0) {
                                            if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            }
                                        } else {
                                            if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            }
                                        }
                                    }
                                }
                            }

                            // Reached only when v_storePriceID is empty, since the marker accepts
                            // every stored range.
                            if(ok2==false) {
                                Log.v("ID", "return");
                                continue;
                            }

                            // The property's project, location and type ids are added once each.
                            boolean is = false;
                            for (int j = 0; j < vectorSmartProject.size(); j++) {
                                if (vectorSmartProject.get(j).equals(projectid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartProject.add(projectid);

                            is = false;
                            for (int j = 0; j < vectorSmartRegion.size(); j++) {
                                if (vectorSmartRegion.get(j).equals(locationid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartRegion.add(locationid);

                            is = false;
                            for (int j = 0; j < vectorSmartProduct.size(); j++) {
                                if (vectorSmartProduct.get(j).equals(producttypeid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartProduct.add(producttypeid);
                        }
                    }
                    //0 0 1 1
                    else if(currentProjectID.equals("") && currentLocationID.equals("") && !currentProductTypeID.equals("") && currentPriceRangeIDMax!=-100 && currentPriceRangeIDMin!=-100){

                        // Pattern 0 0 1 1: type and price chosen. The project and location vectors
                        // collect ids from properties of that type whose price passes, so both
                        // lists narrow to those.
                        Log.v("ID", "row 2-1");

                        // Only the type must match, and the price terms repeat this branch's
                        // condition. Example: type "T1" keeps every T1 property, whatever its
                        // project or location.
                        if(currentProductTypeID.equals(producttypeid.toString()) && currentPriceRangeIDMax!=-100 && currentPriceRangeIDMin!=-100) {
                            Log.v("ID", "row 2-1 in");

                            boolean ok2 = false;
                            boolean ok = false;

                            if(vectorSmartPriceRange.size()>0) {
                                for (int j = 0; j < v_storePriceID.size(); j++) {
                                    for (int x = 0; x < vectorSmartPriceRange.size(); x++) {
                                        if (vectorSmartPriceRange.get(x).equals(v_storePriceID.get(j).get(0).toString())) {
                                            ok = true;
                                            Log.v("ID", "vector_smartPriceRange = "+vectorSmartPriceRange.get(x)+" , v_storePriceID = "+v_storePriceID.get(j).get(0).toString());
                                        }

                                        if (ok == false) {
                                            Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                            // The shortcut applies only to bounds that are both 0
                                            // or both -1.
                                            if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            } else {
                                                String minPriceText = minprice.replaceAll(",", "");
                                                String maxPriceText = maxprice.replaceAll(",", "");

                                                long propertyMin = Long.parseLong(minPriceText);
                                                long propertyMax = Long.parseLong(maxPriceText);
                                                Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                                if (propertyMin == 0) {
                                                    if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    }
                                                } else if (propertyMax == 0) {
                                                    if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    }
                                                } else {
                                                    // Bounded property with selection 600000 to 900000:
                                                    // a property of 700000 to 750000 fails because
                                                    // neither 600000 nor 900000 lies between its bounds,
                                                    // while 500000 to 650000 passes through 600000.
                                                    if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    }
                                                }
                                            }
                                        }
                                        else
                                        {
                                            Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                            if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                                ok2 = true;
                                            } else {
                                                String minPriceText = minprice.replaceAll(",", "");
                                                String maxPriceText = maxprice.replaceAll(",", "");

                                                long propertyMin = Long.parseLong(minPriceText);
                                                long propertyMax = Long.parseLong(maxPriceText);
                                                Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                                if (propertyMin == 0) {
                                                    if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                    }
                                                } else if (propertyMax == 0) {
                                                    if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                        ok2 = true;
                                                    }
                                                } else {
                                                    if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                        ok2 = true;
                                                    } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            else
                            {
                                for (int j = 0; j < v_storePriceID.size(); j++) {
                                    Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                    // Empty-vector path: a passing property appends each stored
                                    // range id in stored order.
                                    if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                        ok2 = true;
                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                    } else {
                                        String minPriceText = minprice.replaceAll(",", "");
                                        String maxPriceText = maxprice.replaceAll(",", "");

                                        long propertyMin = Long.parseLong(minPriceText);
                                        long propertyMax = Long.parseLong(maxPriceText);
                                        Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                        if (propertyMin == 0) {
                                            if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            }
                                        } else if (propertyMax == 0) {
                                            if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            }
                                        } else {
                                            if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            }
                                        }
                                    }
                                }
                            }

                            // A failing price skips the property, so its project and location stay
                            // out of the lists.
                            if(ok2==false) {
                                Log.v("ID", "return");
                                continue;
                            }

                            // Collects the passing property's project, location and type ids, each
                            // once.
                            boolean is = false;
                            for (int j = 0; j < vectorSmartProject.size(); j++) {
                                if (vectorSmartProject.get(j).equals(projectid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartProject.add(projectid);

                            is = false;
                            for (int j = 0; j < vectorSmartRegion.size(); j++) {
                                if (vectorSmartRegion.get(j).equals(locationid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartRegion.add(locationid);

                            is = false;
                            for (int j = 0; j < vectorSmartProduct.size(); j++) {
                                if (vectorSmartProduct.get(j).equals(producttypeid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartProduct.add(producttypeid);
                        }
                    }
                    //0 1 0 1
                    else if(currentProjectID.equals("") && !currentLocationID.equals("") && currentProductTypeID.equals("") && currentPriceRangeIDMax!=-100 && currentPriceRangeIDMin!=-100){

                        // Pattern 0 1 0 1: location and price chosen. The project and type vectors
                        // narrow to the properties at that location whose price passes.
                        Log.v("ID", "row 2-2");

                        // Only the location must match, and it must match exactly; case matters
                        // here, unlike in searchProperties.
                        if(currentLocationID.equals(locationid.toString()) && currentPriceRangeIDMax!=-100 && currentPriceRangeIDMin!=-100) {
                            Log.v("ID", "row 2-2 in");

                            boolean ok2 = false;
                            boolean ok = false;

                            if(vectorSmartPriceRange.size()>0) {
                                for (int j = 0; j < v_storePriceID.size(); j++) {
                                    for (int x = 0; x < vectorSmartPriceRange.size(); x++) {
                                        if (vectorSmartPriceRange.get(x).equals(v_storePriceID.get(j).get(0).toString())) {
                                            ok = true;
                                            Log.v("ID", "vector_smartPriceRange = "+vectorSmartPriceRange.get(x)+" , v_storePriceID = "+v_storePriceID.get(j).get(0).toString());
                                        }

                                        if (ok == false) {
                                            Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                            // Price shortcut only for bounds that are both 0 or
                                            // both -1.
                                            if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            } else {
                                                String minPriceText = minprice.replaceAll(",", "");
                                                String maxPriceText = maxprice.replaceAll(",", "");

                                                long propertyMin = Long.parseLong(minPriceText);
                                                long propertyMax = Long.parseLong(maxPriceText);
                                                Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                                if (propertyMin == 0) {
                                                    if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    }
                                                } else if (propertyMax == 0) {
                                                    if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    }
                                                } else {
                                                    // Bounded property against selection 100000 to
                                                    // 300000: 250000 to 400000 passes through 300000,
                                                    // and 350000 to 500000 fails.
                                                    if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    }
                                                }
                                            }
                                        }
                                        else
                                        {
                                            Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                            if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                                ok2 = true;
                                            } else {
                                                String minPriceText = minprice.replaceAll(",", "");
                                                String maxPriceText = maxprice.replaceAll(",", "");

                                                long propertyMin = Long.parseLong(minPriceText);
                                                long propertyMax = Long.parseLong(maxPriceText);
                                                Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                                if (propertyMin == 0) {
                                                    if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                    }
                                                } else if (propertyMax == 0) {
                                                    if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                        ok2 = true;
                                                    }
                                                } else {
                                                    if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                        ok2 = true;
                                                    } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            else
                            {
                                for (int j = 0; j < v_storePriceID.size(); j++) {
                                    Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                    // Empty-vector path: all stored range ids are added for a
                                    // passing property.
                                    if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                        ok2 = true;
                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                    } else {
                                        String minPriceText = minprice.replaceAll(",", "");
                                        String maxPriceText = maxprice.replaceAll(",", "");

                                        long propertyMin = Long.parseLong(minPriceText);
                                        long propertyMax = Long.parseLong(maxPriceText);
                                        Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                        if (propertyMin == 0) {
                                            if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            }
                                        } else if (propertyMax == 0) {
                                            if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            }
                                        } else {
                                            if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            }
                                        }
                                    }
                                }
                            }

                            // Skips the property when its price fails.
                            if(ok2==false) {
                                Log.v("ID", "return");
                                continue;
                            }

                            // A passing property adds its project, location and type ids once
                            // each.
                            boolean is = false;
                            for (int j = 0; j < vectorSmartProject.size(); j++) {
                                if (vectorSmartProject.get(j).equals(projectid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartProject.add(projectid);

                            is = false;
                            for (int j = 0; j < vectorSmartRegion.size(); j++) {
                                if (vectorSmartRegion.get(j).equals(locationid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartRegion.add(locationid);

                            is = false;
                            for (int j = 0; j < vectorSmartProduct.size(); j++) {
                                if (vectorSmartProduct.get(j).equals(producttypeid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartProduct.add(producttypeid);
                        }
                    }
                    //0 1 1 0
                    else if(currentProjectID.equals("") && !currentLocationID.equals("") && !currentProductTypeID.equals("") && currentPriceRangeIDMax==-100 && currentPriceRangeIDMin==-100){

                        // Pattern 0 1 1 0: location and type chosen, no price. With the -100
                        // marker, every property matching location and type passes as long as a
                        // stored range exists.
                        Log.v("ID", "row 2-3");

                        // No price terms here; the location and type ids must both match exactly.
                        if(currentLocationID.equals(locationid.toString()) && currentProductTypeID.equals(producttypeid.toString())) {
                            Log.v("ID", "row 2-3 in");

                            boolean ok2 = false;
                            boolean ok = false;

                            if(vectorSmartPriceRange.size()>0) {
                                for (int j = 0; j < v_storePriceID.size(); j++) {
                                    for (int x = 0; x < vectorSmartPriceRange.size(); x++) {
                                        if (vectorSmartPriceRange.get(x).equals(v_storePriceID.get(j).get(0).toString())) {
                                            ok = true;
                                            Log.v("ID", "vector_smartPriceRange = "+vectorSmartPriceRange.get(x)+" , v_storePriceID = "+v_storePriceID.get(j).get(0).toString());
                                        }

                                        if (ok == false) {
                                            Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                            // With the -100 marker this shortcut is taken every
                                            // time.
                                            if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            } else {
                                                String minPriceText = minprice.replaceAll(",", "");
                                                String maxPriceText = maxprice.replaceAll(",", "");

                                                long propertyMin = Long.parseLong(minPriceText);
                                                long propertyMax = Long.parseLong(maxPriceText);
                                                Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                                if (propertyMin == 0) {
                                                    if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    }
                                                } else if (propertyMax == 0) {
                                                    if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    }
                                                } else {
                                                    if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    }
                                                }
                                            }
                                        }
                                        else
                                        {
                                            Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                            // The marker shortcut on the path for already
                                            // collected ids; only ok2 is set.
                                            if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                                ok2 = true;
                                            } else {
                                                String minPriceText = minprice.replaceAll(",", "");
                                                String maxPriceText = maxprice.replaceAll(",", "");

                                                long propertyMin = Long.parseLong(minPriceText);
                                                long propertyMax = Long.parseLong(maxPriceText);
                                                Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                                if (propertyMin == 0) {
                                                    if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                    }
                                                } else if (propertyMax == 0) {
                                                    if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                        ok2 = true;
                                                    }
                                                } else {
                                                    if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                        ok2 = true;
                                                    } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            else
                            {
                                for (int j = 0; j < v_storePriceID.size(); j++) {
                                    Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                    // Empty-vector path: every stored id is appended for the first
                                    // matching property.
                                    if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                        ok2 = true;
                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                    } else {
                                        String minPriceText = minprice.replaceAll(",", "");
                                        String maxPriceText = maxprice.replaceAll(",", "");

                                        long propertyMin = Long.parseLong(minPriceText);
                                        long propertyMax = Long.parseLong(maxPriceText);
                                        Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                        if (propertyMin == 0) {
                                            if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            }
                                        } else if (propertyMax == 0) {
                                            if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            }
                                        } else {
                                            if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            }
                                        }
                                    }
                                }
                            }

                            // Reached only when v_storePriceID is empty.
                            if(ok2==false) {
                                Log.v("ID", "return");
                                continue;
                            }

                            // The project ids gathered here form the project list for the chosen
                            // location and type.
                            boolean is = false;
                            for (int j = 0; j < vectorSmartProject.size(); j++) {
                                if (vectorSmartProject.get(j).equals(projectid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartProject.add(projectid);

                            is = false;
                            for (int j = 0; j < vectorSmartRegion.size(); j++) {
                                if (vectorSmartRegion.get(j).equals(locationid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartRegion.add(locationid);

                            is = false;
                            for (int j = 0; j < vectorSmartProduct.size(); j++) {
                                if (vectorSmartProduct.get(j).equals(producttypeid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartProduct.add(producttypeid);
                        }
                    }
                    //1 0 0 1
                    else if(!currentProjectID.equals("") && currentLocationID.equals("") && currentProductTypeID.equals("") && currentPriceRangeIDMax!=-100 && currentPriceRangeIDMin!=-100){

                        // Pattern 1 0 0 1: project and price chosen. The location and type vectors
                        // collect ids from that project's properties whose price passes.
                        Log.v("ID", "row 2-4");

                        // The project id must match, and the price terms repeat this branch's
                        // condition.
                        if(currentProjectID.equals(projectid.toString()) && currentPriceRangeIDMax!=-100 && currentPriceRangeIDMin!=-100) {
                            Log.v("ID", "row 2-4 in");

                            boolean ok2 = false;
                            boolean ok = false;

                            if(vectorSmartPriceRange.size()>0) {
                                for (int j = 0; j < v_storePriceID.size(); j++) {
                                    for (int x = 0; x < vectorSmartPriceRange.size(); x++) {
                                        if (vectorSmartPriceRange.get(x).equals(v_storePriceID.get(j).get(0).toString())) {
                                            ok = true;
                                            Log.v("ID", "vector_smartPriceRange = "+vectorSmartPriceRange.get(x)+" , v_storePriceID = "+v_storePriceID.get(j).get(0).toString());
                                        }

                                        if (ok == false) {
                                            Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                            // Shortcut only for bounds that are both 0 or both -1.
                                            if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            } else {
                                                String minPriceText = minprice.replaceAll(",", "");
                                                String maxPriceText = maxprice.replaceAll(",", "");

                                                long propertyMin = Long.parseLong(minPriceText);
                                                long propertyMax = Long.parseLong(maxPriceText);
                                                Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                                if (propertyMin == 0) {
                                                    if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    }
                                                } else if (propertyMax == 0) {
                                                    if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    }
                                                } else {
                                                    // Bounded property against selection 2000000 to
                                                    // 3000000: 2500000 to 2800000 fails because neither
                                                    // selection bound lies inside it, and 2900000 to
                                                    // 3500000 passes through 3000000.
                                                    if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    }
                                                }
                                            }
                                        }
                                        else
                                        {
                                            Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                            if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                                ok2 = true;
                                            } else {
                                                String minPriceText = minprice.replaceAll(",", "");
                                                String maxPriceText = maxprice.replaceAll(",", "");

                                                long propertyMin = Long.parseLong(minPriceText);
                                                long propertyMax = Long.parseLong(maxPriceText);
                                                Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                                if (propertyMin == 0) {
                                                    if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                    }
                                                } else if (propertyMax == 0) {
                                                    if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                        ok2 = true;
                                                    }
                                                } else {
                                                    if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                        ok2 = true;
                                                    } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            else
                            {
                                for (int j = 0; j < v_storePriceID.size(); j++) {
                                    Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                    // Empty-vector path, the same as elsewhere.
                                    if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                        ok2 = true;
                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                    } else {
                                        String minPriceText = minprice.replaceAll(",", "");
                                        String maxPriceText = maxprice.replaceAll(",", "");

                                        long propertyMin = Long.parseLong(minPriceText);
                                        long propertyMax = Long.parseLong(maxPriceText);
                                        Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                        if (propertyMin == 0) {
                                            if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            }
                                        } else if (propertyMax == 0) {
                                            if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            }
                                        } else {
                                            if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            }
                                        }
                                    }
                                }
                            }

                            // Skips the property when its price fails.
                            if(ok2==false) {
                                Log.v("ID", "return");
                                continue;
                            }

                            // A passing property adds its ids; the location and type vectors can
                            // grow, while the project stays the selected one.
                            boolean is = false;
                            for (int j = 0; j < vectorSmartProject.size(); j++) {
                                if (vectorSmartProject.get(j).equals(projectid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartProject.add(projectid);

                            is = false;
                            for (int j = 0; j < vectorSmartRegion.size(); j++) {
                                if (vectorSmartRegion.get(j).equals(locationid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartRegion.add(locationid);

                            is = false;
                            for (int j = 0; j < vectorSmartProduct.size(); j++) {
                                if (vectorSmartProduct.get(j).equals(producttypeid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartProduct.add(producttypeid);
                        }
                    }
                    //1 0 1 0
                    else if(!currentProjectID.equals("") && currentLocationID.equals("") && !currentProductTypeID.equals("") && currentPriceRangeIDMax==-100 && currentPriceRangeIDMin==-100){

                        // Pattern 1 0 1 0: project and type chosen, no price. The -100 marker
                        // makes the price step pass whenever stored ranges exist.
                        Log.v("ID", "row 2-5");

                        // Project and type must both match exactly.
                        if(currentProjectID.equals(projectid.toString()) && currentProductTypeID.equals(producttypeid.toString())) {
                            Log.v("ID", "row 2-5 in");

                            boolean ok2 = false;
                            boolean ok = false;

                            if(vectorSmartPriceRange.size()>0) {
                                for (int j = 0; j < v_storePriceID.size(); j++) {
                                    for (int x = 0; x < vectorSmartPriceRange.size(); x++) {
                                        if (vectorSmartPriceRange.get(x).equals(v_storePriceID.get(j).get(0).toString())) {
                                            ok = true;
                                            Log.v("ID", "vector_smartPriceRange = "+vectorSmartPriceRange.get(x)+" , v_storePriceID = "+v_storePriceID.get(j).get(0).toString());
                                        }

                                        if (ok == false) {
                                            Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                            // Marker shortcut: the stored range id is appended
                                            // without reading the property's price.
                                            if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            } else {
                                                String minPriceText = minprice.replaceAll(",", "");
                                                String maxPriceText = maxprice.replaceAll(",", "");

                                                long propertyMin = Long.parseLong(minPriceText);
                                                long propertyMax = Long.parseLong(maxPriceText);
                                                Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                                if (propertyMin == 0) {
                                                    if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    }
                                                } else if (propertyMax == 0) {
                                                    if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    }
                                                } else {
                                                    if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    }
                                                }
                                            }
                                        }
                                        else
                                        {
                                            Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                            if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                                ok2 = true;
                                            } else {
                                                String minPriceText = minprice.replaceAll(",", "");
                                                String maxPriceText = maxprice.replaceAll(",", "");

                                                long propertyMin = Long.parseLong(minPriceText);
                                                long propertyMax = Long.parseLong(maxPriceText);
                                                Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                                if (propertyMin == 0) {
                                                    if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                    }
                                                } else if (propertyMax == 0) {
                                                    if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                        ok2 = true;
                                                    }
                                                } else {
                                                    if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                        ok2 = true;
                                                    } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            else
                            {
                                for (int j = 0; j < v_storePriceID.size(); j++) {
                                    Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                    // Empty-vector path: every stored range id is appended for the
                                    // first matching property.
                                    if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                        ok2 = true;
                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                    } else {
                                        String minPriceText = minprice.replaceAll(",", "");
                                        String maxPriceText = maxprice.replaceAll(",", "");

                                        long propertyMin = Long.parseLong(minPriceText);
                                        long propertyMax = Long.parseLong(maxPriceText);
                                        Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                        if (propertyMin == 0) {
                                            if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            }
                                        } else if (propertyMax == 0) {
                                            if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            }
                                        } else {
                                            if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            }
                                        }
                                    }
                                }
                            }

                            // Reached only when there are no stored ranges.
                            if(ok2==false) {
                                Log.v("ID", "return");
                                continue;
                            }

                            // The location vector gathers the locations of the project's
                            // properties of that type.
                            boolean is = false;
                            for (int j = 0; j < vectorSmartProject.size(); j++) {
                                if (vectorSmartProject.get(j).equals(projectid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartProject.add(projectid);

                            is = false;
                            for (int j = 0; j < vectorSmartRegion.size(); j++) {
                                if (vectorSmartRegion.get(j).equals(locationid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartRegion.add(locationid);

                            is = false;
                            for (int j = 0; j < vectorSmartProduct.size(); j++) {
                                if (vectorSmartProduct.get(j).equals(producttypeid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartProduct.add(producttypeid);
                        }
                    }
                    //1 1 0 0
                    else if(!currentProjectID.equals("") && !currentLocationID.equals("") && currentProductTypeID.equals("") && currentPriceRangeIDMax==-100 && currentPriceRangeIDMin==-100){

                        // Pattern 1 1 0 0: project and location chosen, no price. The type vector
                        // ends up with the types of that project's properties at that location.
                        Log.v("ID", "row 2-6");

                        // Project and location must both match exactly.
                        if(currentProjectID.equals(projectid.toString()) && currentLocationID.equals(locationid.toString())) {
                            Log.v("ID", "row 2-6 in");

                            boolean ok2 = false;
                            boolean ok = false;

                            if(vectorSmartPriceRange.size()>0) {
                                for (int j = 0; j < v_storePriceID.size(); j++) {
                                    for (int x = 0; x < vectorSmartPriceRange.size(); x++) {
                                        if (vectorSmartPriceRange.get(x).equals(v_storePriceID.get(j).get(0).toString())) {
                                            ok = true;
                                            Log.v("ID", "vector_smartPriceRange = "+vectorSmartPriceRange.get(x)+" , v_storePriceID = "+v_storePriceID.get(j).get(0).toString());
                                        }

                                        if (ok == false) {
                                            Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                            // Marker shortcut: the stored range id goes in with no
                                            // price comparison.
                                            if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            } else {
                                                String minPriceText = minprice.replaceAll(",", "");
                                                String maxPriceText = maxprice.replaceAll(",", "");

                                                long propertyMin = Long.parseLong(minPriceText);
                                                long propertyMax = Long.parseLong(maxPriceText);
                                                Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                                if (propertyMin == 0) {
                                                    if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    }
                                                } else if (propertyMax == 0) {
                                                    if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    }
                                                } else {
                                                    if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    }
                                                }
                                            }
                                        }
                                        else
                                        {
                                            Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                            if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                                ok2 = true;
                                            } else {
                                                String minPriceText = minprice.replaceAll(",", "");
                                                String maxPriceText = maxprice.replaceAll(",", "");

                                                long propertyMin = Long.parseLong(minPriceText);
                                                long propertyMax = Long.parseLong(maxPriceText);
                                                Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                                if (propertyMin == 0) {
                                                    if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                    }
                                                } else if (propertyMax == 0) {
                                                    if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                        ok2 = true;
                                                    }
                                                } else {
                                                    if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                        ok2 = true;
                                                    } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            else
                            {
                                for (int j = 0; j < v_storePriceID.size(); j++) {
                                    Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                    // Empty-vector path: appends every stored range id.
                                    if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                        ok2 = true;
                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                    } else {
                                        String minPriceText = minprice.replaceAll(",", "");
                                        String maxPriceText = maxprice.replaceAll(",", "");

                                        long propertyMin = Long.parseLong(minPriceText);
                                        long propertyMax = Long.parseLong(maxPriceText);
                                        Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                        if (propertyMin == 0) {
                                            if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            }
                                        } else if (propertyMax == 0) {
                                            if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            }
                                        } else {
                                            if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            }
                                        }
                                    }
                                }
                            }

                            // Reached only when there are no stored ranges.
                            if(ok2==false) {
                                Log.v("ID", "return");
                                continue;
                            }

                            // The matching property's ids are added once each.
                            boolean is = false;
                            for (int j = 0; j < vectorSmartProject.size(); j++) {
                                if (vectorSmartProject.get(j).equals(projectid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartProject.add(projectid);

                            is = false;
                            for (int j = 0; j < vectorSmartRegion.size(); j++) {
                                if (vectorSmartRegion.get(j).equals(locationid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartRegion.add(locationid);

                            is = false;
                            for (int j = 0; j < vectorSmartProduct.size(); j++) {
                                if (vectorSmartProduct.get(j).equals(producttypeid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartProduct.add(producttypeid);
                        }
                    }
                    else if(!currentProjectID.equals("") || !currentLocationID.equals("") || !currentProductTypeID.equals("") || currentPriceRangeIDMax==-100 || currentPriceRangeIDMin==-100){
                        //0 1 0 0
                        if(currentProjectID.equals("") && !currentLocationID.equals("") && currentProductTypeID.equals("") && currentPriceRangeIDMax==-100 && currentPriceRangeIDMin==-100){

                            // Pattern 0 1 0 0: only a location chosen. The match check narrows
                            // projects and types to that location, while the location vector,
                            // filled after the check, keeps every location.
                            Log.v("ID", "row 3-2");

                            // The location must match exactly for the project and type ids to be
                            // collected.
                            if(currentLocationID.equals(locationid.toString())) {
                                Log.v("ID", "row 3-2 in");

                                boolean ok2 = false;
                                boolean ok = false;

                                if(vectorSmartPriceRange.size()>0) {
                                    for (int j = 0; j < v_storePriceID.size(); j++) {
                                        for (int x = 0; x < vectorSmartPriceRange.size(); x++) {
                                            if (vectorSmartPriceRange.get(x).equals(v_storePriceID.get(j).get(0).toString())) {
                                                ok = true;
                                                Log.v("ID", "vector_smartPriceRange = "+vectorSmartPriceRange.get(x)+" , v_storePriceID = "+v_storePriceID.get(j).get(0).toString());
                                            }

                                            if (ok == false) {
                                                Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                                // Marker shortcut, since no price is chosen.
                                                if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                                    ok2 = true;
                                                    vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                } else {
                                                    String minPriceText = minprice.replaceAll(",", "");
                                                    String maxPriceText = maxprice.replaceAll(",", "");

                                                    long propertyMin = Long.parseLong(minPriceText);
                                                    long propertyMax = Long.parseLong(maxPriceText);
                                                    Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                                    if (propertyMin == 0) {
                                                        if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                            ok2 = true;
                                                            vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                        }
                                                    } else if (propertyMax == 0) {
                                                        if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                            ok2 = true;
                                                            vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                        }
                                                    } else {
                                                        if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                            ok2 = true;
                                                            vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                        } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                            ok2 = true;
                                                            vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                        }
                                                    }
                                                }
                                            }
                                            else
                                            {
                                                Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                                if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                                    ok2 = true;
                                                } else {
                                                    String minPriceText = minprice.replaceAll(",", "");
                                                    String maxPriceText = maxprice.replaceAll(",", "");

                                                    long propertyMin = Long.parseLong(minPriceText);
                                                    long propertyMax = Long.parseLong(maxPriceText);
                                                    Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                                    if (propertyMin == 0) {
                                                        if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                            ok2 = true;
                                                        }
                                                    } else if (propertyMax == 0) {
                                                        if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                            ok2 = true;
                                                        }
                                                    } else {
                                                        if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                            ok2 = true;
                                                        } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                            ok2 = true;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                else
                                {
                                    for (int j = 0; j < v_storePriceID.size(); j++) {
                                        Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                        // Empty-vector path: appends every stored range id.
                                        if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                            ok2 = true;
                                            vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                        } else {
                                            String minPriceText = minprice.replaceAll(",", "");
                                            String maxPriceText = maxprice.replaceAll(",", "");

                                            long propertyMin = Long.parseLong(minPriceText);
                                            long propertyMax = Long.parseLong(maxPriceText);
                                            Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                            if (propertyMin == 0) {
                                                if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                    ok2 = true;
                                                    vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                }
                                            } else if (propertyMax == 0) {
                                                if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                    ok2 = true;
                                                    vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                }
                                            } else {
                                                if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                    ok2 = true;
                                                    vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                    ok2 = true;
                                                    vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                }
                                            }
                                        }
                                    }
                                }

                                // This continue is reached only when there are no stored ranges,
                                // and it also skips the location add after the block.
                                if(ok2==false) {
                                    Log.v("ID", "return");
                                    continue;
                                }

                                // Only project and type are collected inside the block; the
                                // location is added outside it.
                                boolean is = false;
                                for (int j = 0; j < vectorSmartProject.size(); j++) {
                                    if (vectorSmartProject.get(j).equals(projectid))
                                        is = true;
                                }

                                if (is == false)
                                    vectorSmartProject.add(projectid);

                                is = false;
                                for (int j = 0; j < vectorSmartProduct.size(); j++) {
                                    if (vectorSmartProduct.get(j).equals(producttypeid))
                                        is = true;
                                }

                                if (is == false)
                                    vectorSmartProduct.add(producttypeid);
                            }

                            // Outside the match check, every property whose location differs still
                            // adds its LocationId, so with only a location chosen the location
                            // list keeps offering the others. Example: with "L2" chosen and stored
                            // ranges present, properties in L1, L2 and L3 leave all three in
                            // vectorSmartRegion.
                            boolean is = false;
                            for (int j = 0; j < vectorSmartRegion.size(); j++) {
                                if (vectorSmartRegion.get(j).equals(locationid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartRegion.add(locationid);
                        }
                        //0 0 1 0
                        else if(currentProjectID.equals("") && currentLocationID.equals("") && !currentProductTypeID.equals("") && currentPriceRangeIDMax==-100 && currentPriceRangeIDMin==-100){

                            // Pattern 0 0 1 0: only a type chosen. The project and location
                            // vectors narrow to properties of that type, while the type vector
                            // keeps every type.
                            Log.v("ID", "row 3-3");

                            // The type must match exactly for the block to collect anything.
                            if(currentProductTypeID.equals(producttypeid.toString())) {
                                Log.v("ID", "row 3-3 in");

                                boolean ok2 = false;
                                boolean ok = false;

                                if(vectorSmartPriceRange.size()>0) {
                                    for (int j = 0; j < v_storePriceID.size(); j++) {
                                        for (int x = 0; x < vectorSmartPriceRange.size(); x++) {
                                            if (vectorSmartPriceRange.get(x).equals(v_storePriceID.get(j).get(0).toString())) {
                                                ok = true;
                                                Log.v("ID", "vector_smartPriceRange = "+vectorSmartPriceRange.get(x)+" , v_storePriceID = "+v_storePriceID.get(j).get(0).toString());
                                            }

                                            if (ok == false) {
                                                Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                                // Marker shortcut: no price is chosen, so the stored
                                                // range id is appended directly.
                                                if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                                    ok2 = true;
                                                    vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                } else {
                                                    String minPriceText = minprice.replaceAll(",", "");
                                                    String maxPriceText = maxprice.replaceAll(",", "");

                                                    long propertyMin = Long.parseLong(minPriceText);
                                                    long propertyMax = Long.parseLong(maxPriceText);
                                                    Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                                    if (propertyMin == 0) {
                                                        if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                            ok2 = true;
                                                            vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                        }
                                                    } else if (propertyMax == 0) {
                                                        if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                            ok2 = true;
                                                            vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                        }
                                                    } else {
                                                        if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                            ok2 = true;
                                                            vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                        } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                            ok2 = true;
                                                            vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                        }
                                                    }
                                                }
                                            }
                                            else
                                            {
                                                Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                                if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                                    ok2 = true;
                                                } else {
                                                    String minPriceText = minprice.replaceAll(",", "");
                                                    String maxPriceText = maxprice.replaceAll(",", "");

                                                    long propertyMin = Long.parseLong(minPriceText);
                                                    long propertyMax = Long.parseLong(maxPriceText);
                                                    Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                                    if (propertyMin == 0) {
                                                        if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                            ok2 = true;
                                                        }
                                                    } else if (propertyMax == 0) {
                                                        if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                            ok2 = true;
                                                        }
                                                    } else {
                                                        if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                            ok2 = true;
                                                        } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                            ok2 = true;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                else
                                {
                                    for (int j = 0; j < v_storePriceID.size(); j++) {
                                        Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                        // Empty-vector path: appends every stored range id.
                                        if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                            ok2 = true;
                                            vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                        } else {
                                            String minPriceText = minprice.replaceAll(",", "");
                                            String maxPriceText = maxprice.replaceAll(",", "");

                                            long propertyMin = Long.parseLong(minPriceText);
                                            long propertyMax = Long.parseLong(maxPriceText);
                                            Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                            if (propertyMin == 0) {
                                                if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                    ok2 = true;
                                                    vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                }
                                            } else if (propertyMax == 0) {
                                                if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                    ok2 = true;
                                                    vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                }
                                            } else {
                                                if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                    ok2 = true;
                                                    vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                    ok2 = true;
                                                    vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                }
                                            }
                                        }
                                    }
                                }

                                // Reached only when there are no stored ranges; this continue also
                                // skips the type add after the block.
                                if(ok2==false) {
                                    Log.v("ID", "return");
                                    continue;
                                }

                                // Inside the block, all three ids of the matching property are
                                // collected.
                                boolean is = false;
                                for (int j = 0; j < vectorSmartProject.size(); j++) {
                                    if (vectorSmartProject.get(j).equals(projectid))
                                        is = true;
                                }

                                if (is == false)
                                    vectorSmartProject.add(projectid);

                                is = false;
                                for (int j = 0; j < vectorSmartRegion.size(); j++) {
                                    if (vectorSmartRegion.get(j).equals(locationid))
                                        is = true;
                                }

                                if (is == false)
                                    vectorSmartRegion.add(locationid);

                                is = false;
                                for (int j = 0; j < vectorSmartProduct.size(); j++) {
                                    if (vectorSmartProduct.get(j).equals(producttypeid))
                                        is = true;
                                }

                                if (is == false)
                                    vectorSmartProduct.add(producttypeid);
                            }

                            // Outside the match check, every property adds its ProductTypeId, so
                            // the type list still shows the other types: with "T1" chosen and
                            // properties of types T1, T2 and T4, all three stay on offer.
                            boolean is = false;
                            for (int j = 0; j < vectorSmartProduct.size(); j++) {
                                if (vectorSmartProduct.get(j).equals(producttypeid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartProduct.add(producttypeid);
                        }
                        //1 0 0 0
                        else if(!currentProjectID.equals("") && currentLocationID.equals("") && currentProductTypeID.equals("") && currentPriceRangeIDMax==-100 && currentPriceRangeIDMin==-100){

                            // Pattern 1 0 0 0: only a project chosen. The location and type
                            // vectors narrow to that project's properties, while the project
                            // vector keeps every project.
                            Log.v("ID", "row 3-4");

                            // The project must match exactly for the block to collect anything.
                            if(currentProjectID.equals(projectid.toString())) {
                                Log.v("ID", "row 3-4 in");

                                boolean ok2 = false;
                                boolean ok = false;

                                if(vectorSmartPriceRange.size()>0) {
                                    for (int j = 0; j < v_storePriceID.size(); j++) {
                                        for (int x = 0; x < vectorSmartPriceRange.size(); x++) {
                                            if (vectorSmartPriceRange.get(x).equals(v_storePriceID.get(j).get(0).toString())) {
                                                ok = true;
                                                Log.v("ID", "vector_smartPriceRange = "+vectorSmartPriceRange.get(x)+" , v_storePriceID = "+v_storePriceID.get(j).get(0).toString());
                                            }

                                            if (ok == false) {
                                                Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                                // Marker shortcut, since no price is chosen.
                                                if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                                    ok2 = true;
                                                    vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                } else {
                                                    String minPriceText = minprice.replaceAll(",", "");
                                                    String maxPriceText = maxprice.replaceAll(",", "");

                                                    long propertyMin = Long.parseLong(minPriceText);
                                                    long propertyMax = Long.parseLong(maxPriceText);
                                                    Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                                    if (propertyMin == 0) {
                                                        if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                            ok2 = true;
                                                            vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                        }
                                                    } else if (propertyMax == 0) {
                                                        if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                            ok2 = true;
                                                            vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                        }
                                                    } else {
                                                        if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                            ok2 = true;
                                                            vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                        } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                            ok2 = true;
                                                            vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                        }
                                                    }
                                                }
                                            }
                                            else
                                            {
                                                Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                                if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                                    ok2 = true;
                                                } else {
                                                    String minPriceText = minprice.replaceAll(",", "");
                                                    String maxPriceText = maxprice.replaceAll(",", "");

                                                    long propertyMin = Long.parseLong(minPriceText);
                                                    long propertyMax = Long.parseLong(maxPriceText);
                                                    Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                                    if (propertyMin == 0) {
                                                        if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                            ok2 = true;
                                                        }
                                                    } else if (propertyMax == 0) {
                                                        if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                            ok2 = true;
                                                        }
                                                    } else {
                                                        if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                            ok2 = true;
                                                        } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                            ok2 = true;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                else
                                {
                                    for (int j = 0; j < v_storePriceID.size(); j++) {
                                        Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                        // Empty-vector path: appends every stored range id.
                                        if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                            ok2 = true;
                                            vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                        } else {
                                            String minPriceText = minprice.replaceAll(",", "");
                                            String maxPriceText = maxprice.replaceAll(",", "");

                                            long propertyMin = Long.parseLong(minPriceText);
                                            long propertyMax = Long.parseLong(maxPriceText);
                                            Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                            if (propertyMin == 0) {
                                                if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                    ok2 = true;
                                                    vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                }
                                            } else if (propertyMax == 0) {
                                                if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                    ok2 = true;
                                                    vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                }
                                            } else {
                                                if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                    ok2 = true;
                                                    vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                    ok2 = true;
                                                    vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                }
                                            }
                                        }
                                    }
                                }

                                // Reached only when there are no stored ranges; this continue also
                                // skips the project add after the block.
                                if(ok2==false) {
                                    Log.v("ID", "return");
                                    continue;
                                }

                                // Matching property: all three ids are collected, once each.
                                boolean is = false;
                                for (int j = 0; j < vectorSmartProject.size(); j++) {
                                    if (vectorSmartProject.get(j).equals(projectid))
                                        is = true;
                                }

                                if (is == false)
                                    vectorSmartProject.add(projectid);

                                is = false;
                                for (int j = 0; j < vectorSmartRegion.size(); j++) {
                                    if (vectorSmartRegion.get(j).equals(locationid))
                                        is = true;
                                }

                                if (is == false)
                                    vectorSmartRegion.add(locationid);

                                is = false;
                                for (int j = 0; j < vectorSmartProduct.size(); j++) {
                                    if (vectorSmartProduct.get(j).equals(producttypeid))
                                        is = true;
                                }

                                if (is == false)
                                    vectorSmartProduct.add(producttypeid);
                            }

                            // Outside the match check, every property adds its ProjectId, so the
                            // project list keeps all projects: choosing "P4" among P1 to P6 still
                            // leaves all six on offer.
                            boolean is = false;
                            for (int j = 0; j < vectorSmartProject.size(); j++) {
                                if (vectorSmartProject.get(j).equals(projectid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartProject.add(projectid);
                        }
                        //0 0 0 0
                        else if(currentProjectID.equals("") && currentLocationID.equals("") && currentProductTypeID.equals("") && currentPriceRangeIDMax==-100 && currentPriceRangeIDMin==-100){

                            // Pattern 0 0 0 0: nothing chosen. No id check runs, so every property
                            // reaches the price step, and with the -100 marker every property
                            // passes while stored ranges exist.
                            Log.v("ID", "in");

                            // The flags are reset for each property.
                            boolean ok2 = false;
                            boolean ok = false;

                            if(vectorSmartPriceRange.size()>0) {
                                for (int j = 0; j < v_storePriceID.size(); j++) {
                                    for (int x = 0; x < vectorSmartPriceRange.size(); x++) {
                                        if (vectorSmartPriceRange.get(x).equals(v_storePriceID.get(j).get(0).toString())) {
                                            ok = true;
                                            Log.v("ID", "vector_smartPriceRange = "+vectorSmartPriceRange.get(x)+" , v_storePriceID = "+v_storePriceID.get(j).get(0).toString());
                                        }

                                        if (ok == false) {
                                            Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                            // The marker shortcut appends the stored range id.
                                            if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            } else {
                                                String minPriceText = minprice.replaceAll(",", "");
                                                String maxPriceText = maxprice.replaceAll(",", "");

                                                long propertyMin = Long.parseLong(minPriceText);
                                                long propertyMax = Long.parseLong(maxPriceText);
                                                Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                                if (propertyMin == 0) {
                                                    if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    }
                                                } else if (propertyMax == 0) {
                                                    if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    }
                                                } else {
                                                    if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    }
                                                }
                                            }
                                        }
                                        else
                                        {
                                            Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                            if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                                ok2 = true;
                                            } else {
                                                String minPriceText = minprice.replaceAll(",", "");
                                                String maxPriceText = maxprice.replaceAll(",", "");

                                                long propertyMin = Long.parseLong(minPriceText);
                                                long propertyMax = Long.parseLong(maxPriceText);
                                                Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                                if (propertyMin == 0) {
                                                    if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                    }
                                                } else if (propertyMax == 0) {
                                                    if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                        ok2 = true;
                                                    }
                                                } else {
                                                    if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                        ok2 = true;
                                                    } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            else
                            {
                                for (int j = 0; j < v_storePriceID.size(); j++) {
                                    Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                    // Empty-vector path: all stored range ids are appended for the
                                    // first property.
                                    if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                        ok2 = true;
                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                    } else {
                                        String minPriceText = minprice.replaceAll(",", "");
                                        String maxPriceText = maxprice.replaceAll(",", "");

                                        long propertyMin = Long.parseLong(minPriceText);
                                        long propertyMax = Long.parseLong(maxPriceText);
                                        Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                        if (propertyMin == 0) {
                                            if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            }
                                        } else if (propertyMax == 0) {
                                            if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            }
                                        } else {
                                            if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            }
                                        }
                                    }
                                }
                            }

                            // Reached only when v_storePriceID is empty; in that case every
                            // property is skipped and all four vectors stay empty.
                            if(ok2==false) {
                                Log.v("ID", "return");
                                continue;
                            }

                            // Every property's ids go in once, so each list offers everything
                            // present in the property data.
                            boolean is = false;
                            for (int j = 0; j < vectorSmartProject.size(); j++) {
                                if (vectorSmartProject.get(j).equals(projectid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartProject.add(projectid);

                            is = false;
                            for (int j = 0; j < vectorSmartRegion.size(); j++) {
                                if (vectorSmartRegion.get(j).equals(locationid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartRegion.add(locationid);

                            is = false;
                            for (int j = 0; j < vectorSmartProduct.size(); j++) {
                                if (vectorSmartProduct.get(j).equals(producttypeid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartProduct.add(producttypeid);
                        }
                        else {
                            // Reached only when exactly one of the two price bounds is -100 and
                            // the other is not, that is, when minPrice or maxPrice alone equals
                            // -100 while row 3 is selected. No id check runs.
                            Log.v("ID", "else");

                            // The flags are reset per property.
                            boolean ok2 = false;
                            boolean ok = false;

                            if(vectorSmartPriceRange.size()>0) {
                                for (int j = 0; j < v_storePriceID.size(); j++) {
                                    for (int x = 0; x < vectorSmartPriceRange.size(); x++) {
                                        if (vectorSmartPriceRange.get(x).equals(v_storePriceID.get(j).get(0).toString())) {
                                            ok = true;
                                            Log.v("ID", "vector_smartPriceRange = "+vectorSmartPriceRange.get(x)+" , v_storePriceID = "+v_storePriceID.get(j).get(0).toString());
                                        }

                                        if (ok == false) {
                                            Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                            // The shortcut needs both bounds to fit one of its
                                            // pairs, so here the property's price is compared with
                                            // the bounds instead.
                                            if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            } else {
                                                String minPriceText = minprice.replaceAll(",", "");
                                                String maxPriceText = maxprice.replaceAll(",", "");

                                                long propertyMin = Long.parseLong(minPriceText);
                                                long propertyMax = Long.parseLong(maxPriceText);
                                                Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                                if (propertyMin == 0) {
                                                    if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    }
                                                } else if (propertyMax == 0) {
                                                    if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    }
                                                } else {
                                                    if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    }
                                                }
                                            }
                                        }
                                        else
                                        {
                                            Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                            if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                                ok2 = true;
                                            } else {
                                                String minPriceText = minprice.replaceAll(",", "");
                                                String maxPriceText = maxprice.replaceAll(",", "");

                                                long propertyMin = Long.parseLong(minPriceText);
                                                long propertyMax = Long.parseLong(maxPriceText);
                                                Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                                if (propertyMin == 0) {
                                                    if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                    }
                                                } else if (propertyMax == 0) {
                                                    if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                        ok2 = true;
                                                    }
                                                } else {
                                                    if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                        ok2 = true;
                                                    } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            else
                            {
                                for (int j = 0; j < v_storePriceID.size(); j++) {
                                    Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                    // Empty-vector path, as in the other branches.
                                    if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                        ok2 = true;
                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                    } else {
                                        String minPriceText = minprice.replaceAll(",", "");
                                        String maxPriceText = maxprice.replaceAll(",", "");

                                        long propertyMin = Long.parseLong(minPriceText);
                                        long propertyMax = Long.parseLong(maxPriceText);
                                        Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                        if (propertyMin == 0) {
                                            if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            }
                                        } else if (propertyMax == 0) {
                                            if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            }
                                        } else {
                                            if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            }
                                        }
                                    }
                                }
                            }

                            // Skips the property when its price fails.
                            if(ok2==false) {
                                Log.v("ID", "return");
                                continue;
                            }

                            // A passing property adds its ids once each.
                            boolean is = false;
                            for (int j = 0; j < vectorSmartProject.size(); j++) {
                                if (vectorSmartProject.get(j).equals(projectid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartProject.add(projectid);

                            is = false;
                            for (int j = 0; j < vectorSmartRegion.size(); j++) {
                                if (vectorSmartRegion.get(j).equals(locationid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartRegion.add(locationid);

                            is = false;
                            for (int j = 0; j < vectorSmartProduct.size(); j++) {
                                if (vectorSmartProduct.get(j).equals(producttypeid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartProduct.add(producttypeid);
                        }
                    }
                    //0 0 0 1
                    else {

                        // Pattern 0 0 0 1: only a price chosen. No id check runs; every property
                        // whose price passes contributes its project, location and type ids.
                        Log.v("ID", "row 3-1");

                        // Always true here, since this branch is reached only with both bounds
                        // different from -100.
                        if(currentPriceRangeIDMax!=-100 && currentPriceRangeIDMin!=-100) {
                            Log.v("ID", "row 3-1 in");

                            boolean ok2 = false;
                            boolean ok = false;

                            if(vectorSmartPriceRange.size()>0) {
                                for (int j = 0; j < v_storePriceID.size(); j++) {
                                    for (int x = 0; x < vectorSmartPriceRange.size(); x++) {
                                        if (vectorSmartPriceRange.get(x).equals(v_storePriceID.get(j).get(0).toString())) {
                                            ok = true;
                                            Log.v("ID", "vector_smartPriceRange = "+vectorSmartPriceRange.get(x)+" , v_storePriceID = "+v_storePriceID.get(j).get(0).toString());
                                        }

                                        if (ok == false) {
                                            Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                            // Shortcut only for bounds that are both 0 or both -1.
                                            if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            } else {
                                                String minPriceText = minprice.replaceAll(",", "");
                                                String maxPriceText = maxprice.replaceAll(",", "");

                                                long propertyMin = Long.parseLong(minPriceText);
                                                long propertyMax = Long.parseLong(maxPriceText);
                                                Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                                if (propertyMin == 0) {
                                                    if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    }
                                                } else if (propertyMax == 0) {
                                                    if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    }
                                                } else {
                                                    // Bounded property with selection 400000 to 600000:
                                                    // 550000 to 800000 passes through 600000, and 100000
                                                    // to 300000 fails.
                                                    if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                                    }
                                                }
                                            }
                                        }
                                        else
                                        {
                                            Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                            if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                                ok2 = true;
                                            } else {
                                                String minPriceText = minprice.replaceAll(",", "");
                                                String maxPriceText = maxprice.replaceAll(",", "");

                                                long propertyMin = Long.parseLong(minPriceText);
                                                long propertyMax = Long.parseLong(maxPriceText);
                                                Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                                if (propertyMin == 0) {
                                                    if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                    }
                                                } else if (propertyMax == 0) {
                                                    if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                        ok2 = true;
                                                    }
                                                } else {
                                                    if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                        ok2 = true;
                                                    } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                        ok2 = true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            else
                            {
                                for (int j = 0; j < v_storePriceID.size(); j++) {
                                    Log.v("ID", "current min = "+currentPriceRangeIDMin+" , current max = "+currentPriceRangeIDMax);
                                    // Empty-vector path: a passing property appends every stored
                                    // range id.
                                    if ((currentPriceRangeIDMin == 0 && currentPriceRangeIDMax == 0) || (currentPriceRangeIDMax == -1 && currentPriceRangeIDMin == -1) || (currentPriceRangeIDMin == -100 && currentPriceRangeIDMax == -100)) {
                                        ok2 = true;
                                        vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                    } else {
                                        String minPriceText = minprice.replaceAll(",", "");
                                        String maxPriceText = maxprice.replaceAll(",", "");

                                        long propertyMin = Long.parseLong(minPriceText);
                                        long propertyMax = Long.parseLong(maxPriceText);
                                        Log.v("ID", " min = "+propertyMin+" ,  max = "+propertyMax);

                                        if (propertyMin == 0) {
                                            if (currentPriceRangeIDMax <= propertyMax || currentPriceRangeIDMin <= propertyMax) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            }
                                        } else if (propertyMax == 0) {
                                            if (currentPriceRangeIDMax >= propertyMin || currentPriceRangeIDMin >= propertyMin) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            }
                                        } else {
                                            if (currentPriceRangeIDMax >= propertyMin && currentPriceRangeIDMax <= propertyMax) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            } else if (currentPriceRangeIDMin >= propertyMin && currentPriceRangeIDMin <= propertyMax) {
                                                ok2 = true;
                                                vectorSmartPriceRange.add(v_storePriceID.get(j).get(0).toString());
                                            }
                                        }
                                    }
                                }
                            }

                            // A property that fails the price step is skipped, so ids that occur
                            // only on such properties drop out of every list.
                            if(ok2==false) {
                                Log.v("ID", "return");
                                continue;
                            }

                            // The ids of passing properties are added once each.
                            boolean is = false;
                            for (int j = 0; j < vectorSmartProject.size(); j++) {
                                if (vectorSmartProject.get(j).equals(projectid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartProject.add(projectid);

                            is = false;
                            for (int j = 0; j < vectorSmartRegion.size(); j++) {
                                if (vectorSmartRegion.get(j).equals(locationid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartRegion.add(locationid);

                            is = false;
                            for (int j = 0; j < vectorSmartProduct.size(); j++) {
                                if (vectorSmartProduct.get(j).equals(producttypeid))
                                    is = true;
                            }

                            if (is == false)
                                vectorSmartProduct.add(producttypeid);
                        }
                    }

                    Log.v("ID", "babi kao");
                }

                Log.v("ID", "vectorSmartProject = "+vectorSmartProject.size() + " , vectorSmartRegion = "+vectorSmartRegion.size()+
                    " , vectorSmartProduct = "+vectorSmartProduct.size()+" , vectorSmartPriceRange = "+vectorSmartPriceRange.size());
            }
            catch(Exception ex)
            {
                // Any exception lands here after the loop has stopped, including a missing key or
                // an unparsable price; the vectors keep what was collected so far.
                ex.printStackTrace();
            }
        }

        // Closed on every path, after a printed failure as well.
        c.close();
    }

    /**
     * Fills v_storePriceID with one raw Vector per range: index 0 is PriceRangesId, 1 is MinPrice
     * and 2 is MaxPrice, all strings. With "t_search" still empty it stays empty.
     */
    private void loadStorePriceRanges(){
        Cursor c = MyActivity.database.queryTable("t_search");

        try{
            // On an empty table, moveToFirst returns false and the getString call that follows
            // throws; the catch prints the exception and nothing is appended.
            c.moveToFirst();
            String informationJson = c.getString(c.getColumnIndex("informationJason"));

            JSONObject jsonobj = new JSONObject(informationJson);
            JSONArray jsonarr = new JSONArray(jsonobj.get("ProductSearchInfoPriceRangesBo").toString());

            for(int i=0;i<jsonarr.length();i++){
                jsonobj = new JSONObject(jsonarr.getString(i));
                // A raw Vector of strings; the readers call toString on each element before
                // parsing, so the stored text, commas included, is kept unchanged here.
                Vector priceRange = new Vector<String>();
                priceRange.add(jsonobj.get("PriceRangesId").toString());
                priceRange.add(jsonobj.get("MinPrice").toString());
                priceRange.add(jsonobj.get("MaxPrice").toString());
                v_storePriceID.add(priceRange);
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        // The cursor is closed after the try, so a failed read still releases it.
        c.close();

        Log.v("ID", "v_storePriceID size = "+v_storePriceID.size());
    }

    /**
     * Fills the location, type and price-range lists in one pass over the cached "t_search"
     * object, each filtered by the smart vector that buildSmartFilters filled, and binds them to
     * listview2, listview3 and listview4. The project list is not built here. A failure at any
     * array stops the lists after it from being rebuilt, while the lists already bound stay.
     */
    private void loadSearchOptions(){
        Cursor c = MyActivity.database.queryTable("t_search");

        if(c.getCount()>0)
        {
            c.moveToFirst();
            String informationJson = c.getString(c.getColumnIndex("informationJason"));

            try{

                JSONObject jsonobj = new JSONObject(informationJson);
                // root keeps the top-level object, because jsonobj is reused for each array
                // element and the type and price arrays are read from root later.
                JSONObject root = jsonobj;
                locationItems.clear();
                JSONArray jsonarr = new JSONArray(jsonobj.get("ProductSearchInfoLocationBo").toString());

                // "All" comes first, with an empty id.
                locationItems.add(new ProjectListItem(this, "All", "item", ""));

                Vector<String> vector_country = new Vector<String>();
                Vector<Vector> vector_information = new Vector<Vector>();
                Vector<Vector> vector_info_id = new Vector<Vector>();

                // The distinct LocationCatDesc values, in first-seen order, become the headers, as
                // in loadFilterOptions(2).
                for(int i=0;i<jsonarr.length();i++){
                    jsonobj = new JSONObject(jsonarr.getString(i));
                    String country =  jsonobj.get("LocationCatDesc").toString();

                    boolean isExist = false;
                    for(int j=0;j<vector_country.size();j++)
                    {
                        if(country.equals(vector_country.get(j)))
                            isExist = true;
                    }

                    if(isExist==false)
                        vector_country.add(country);
                }

                for(int i=0;i<vector_country.size();i++)
                {
                    Vector<String> v_info = new Vector<String>();
                    Vector<String> v_info_id = new Vector<String>();

                    vector_information.add(v_info);
                    vector_info_id.add(v_info_id);
                }

                Log.v("INFO", "vector_country size = "+vector_country.size());
                Log.v("INFO", "vector_information size = "+vector_information.size());

                for(int i=0;i<jsonarr.length();i++){
                    jsonobj = new JSONObject(jsonarr.getString(i));
                    String country =  jsonobj.get("LocationCatDesc").toString();
                    String info =  jsonobj.get("LocationDesc").toString();
                    String id =  jsonobj.get("LocationId").toString();

                    // Each location joins the one group with an equal LocationCatDesc, and break
                    // then stops the search.
                    for(int j=0;j<vector_country.size();j++){
                        Log.v("INFO", "vector_country tittle = "+vector_country.get(j) + " , region = "+country);
                        if(country.equals(vector_country.get(j))) {

                            Log.v("INFO", "--vector_information get "+j+" size = "+vector_information.get(j).size());
                            vector_information.get(j).add(info);
                            vector_info_id.get(j).add(id);
                            Log.v("INFO", "vector_information get "+j+" size = "+vector_information.get(j).size());

                            break;
                        }
                    }
                }

                // Unlike loadFilterOptions(2), no count is kept and no header is removed, so a
                // group whose locations are all filtered out still shows its header.
                for(int i=0;i<vector_information.size();i++)
                {
                    locationItems.add(new ProjectListItem(this, vector_country.get(i), "header", ""));
                    Log.v("INFO", "vector_information.size = "+vector_information.get(i).size());
                    for(int j=0;j<vector_information.get(i).size();j++){
                        boolean is = false;
                        // Only LocationIds present in vectorSmartRegion are listed; if
                        // buildSmartFilters has not filled it, the list holds only "All" and the
                        // headers.
                        for(int x=0;x<vectorSmartRegion.size();x++){
                            if(vectorSmartRegion.get(x).equals(vector_info_id.get(i).get(j).toString()))
                                is = true;
                        }

                        if(is==true)
                            locationItems.add(new ProjectListItem(this, vector_information.get(i).get(j).toString(), "item", vector_info_id.get(i).get(j).toString()));
                    }
                }

                // The location adapter is bound before the type array is parsed, so this list
                // stays updated even if a later parse fails.
                ProjectListAdapter adapter = new ProjectListAdapter(this, getActivity(), locationItems);
                ListView listView = (ListView)rootView.findViewById(R.id.listview2);
                listView.setAdapter(adapter);

                productTypeItems.clear();
                // The type array is read from root, since jsonobj now holds the last location
                // element.
                jsonarr = new JSONArray(root.get("ProductSearchInfoProductTypeBo").toString());

                productTypeItems.add(new TitleValueItem(this, "All", ""));

                for(int i=0;i<jsonarr.length();i++){
                    jsonobj = new JSONObject(jsonarr.getString(i));

                    boolean canAdd = false;
                    // Type ids are compared as text against vectorSmartProduct.
                    for(int j=0;j<vectorSmartProduct.size();j++){
                        if(vectorSmartProduct.get(j).equals(jsonobj.get("ProductTypeId").toString())) {
                            canAdd = true;
                        }
                    }

                    if(canAdd==true)
                    {
                        productTypeItems.add(new TitleValueItem(this, jsonobj.get("ProductTypeName").toString(), jsonobj.get("ProductTypeId").toString()));
                    }
                }

                ProductTypeAdapter adapter_1 = new ProductTypeAdapter(this, getActivity(), productTypeItems);
                ListView listView_1 = (ListView)rootView.findViewById(R.id.listview3);
                listView_1.setAdapter(adapter_1);

                priceRangeItems.clear();
                jsonarr = new JSONArray(root.get("ProductSearchInfoPriceRangesBo").toString());

                // An all-empty "All" row leads the price list.
                priceRangeItems.add(new PriceRangeItem("All", "", "", "", ""));

                for(int i=0;i<jsonarr.length();i++){
                    jsonobj = new JSONObject(jsonarr.getString(i));

                    boolean ok = false;
                    for(int j=0;j<vectorSmartPriceRange.size();j++) {
                        if(vectorSmartPriceRange.get(j).equals(jsonobj.get("PriceRangesId").toString()))
                            ok = true;
                    }

                    // Here CurrencyCd fills the third argument, while loadFilterOptions(4) passes
                    // an empty string there. The key must exist, or get throws and the price list
                    // is not rebound.
                    if(ok==true)
                        priceRangeItems.add(new PriceRangeItem(jsonobj.get("MinPrice").toString(), jsonobj.get("MaxPrice").toString(), jsonobj.get("CurrencyCd").toString(),
                                jsonobj.get("MaskedPrice").toString(), jsonobj.get("PriceRangesId").toString()));
                }

                PriceRangeAdapter adapter_2 = new PriceRangeAdapter(this, getActivity(), priceRangeItems);
                ListView listView_2 = (ListView)rootView.findViewById(R.id.listview4);
                listView_2.setAdapter(adapter_2);

            }
            catch(Exception ex)
            {
                // The failure is printed; lists bound before it keep their new rows.
                ex.printStackTrace();
            }
        }

        // Closed on every path.
        c.close();
    }

    /**
     * openSearchOnResume is used once: it suppresses the action below a single time and is then
     * cleared.
     */
    @Override
    public void onResume(){
        // super.onResume must run first; the Fragment class throws SuperNotCalledException when a
        // subclass skips it.
        super.onResume();
        Log.v("INFO", "created 3");
        if(MyActivity.openSearchOnResume) {
            MyActivity.openSearchOnResume = false;
        }
        else if(MyActivity.currentTag.equals(MyActivity.calculatorTag)){
            // Reached when MyActivity.currentTag equals calculatorTag. The calculator button is
            // clicked from code, so its own click handler runs each time this fragment resumes
            // under that tag.
            MyActivity.calculatorButton.performClick();
        }
    }
}
