/*
 * Carries one property listing as text, plus a whole-kilometre distance used for ordering. Three
 * constructors funnel into the full one: one drops the owner, and another drops distanceKm and
 * uses 0. Every path fills the alias fields from the same arguments. Natural ordering, as used by
 * Collections.sort, goes through compareTo and puts the smallest distanceKm first.
 */
package com.galvitia.spsetia;

/**
 * One property of the lists. distance is the text shown ("xx" when unknown); distanceKm orders the
 * lists, nearest first. The owner argument of the callers is not kept.
 */
class PropertyItem implements Comparable<PropertyItem> {
	/**
	 * Prices, coordinates, sizes and counts stay as the given text; nothing is parsed here, so
	 * callers handle formats and nulls.
	 */
	String id, distance, productName, projectName, minPrice, maxPrice, maskedPrice, productTypeName,
			displayProductType, landAreaSize, builtUp, totalUnit, featureMobileApp, featuredProductLabelId,
			imageUrl, contactNo, latitude, longitude, videoLink, videoCoverImage, productGalleryBo,
			productFloorPlanBo, price, projectLocationName, currency;
	/**
	 * Items made by the constructor without distanceKm all hold 0 and so compare equal to each
	 * other.
	 */
	int distanceKm;

	// The same values under the names the row adapters and ListItemClickListener read.
	String title, location, type, size, logoUrl, builtUpArea;

	/**
	 * Many adjacent parameters are Strings, so a swapped pair still compiles and puts the value in
	 * the wrong field; keep the argument order exact.
	 */
	public PropertyItem(Object owner, String id, String distance, String productName, String projectName,
			String minPrice, String maxPrice, String maskedPrice, String productTypeName,
			String displayProductType, String landAreaSize, String builtUp, String totalUnit,
			String featureMobileApp, String featuredProductLabelId, String imageUrl, String contactNo,
			String latitude, String longitude, String videoLink, String videoCoverImage,
			String productGalleryBo, String productFloorPlanBo, int distanceKm, String price,
			String projectLocationName, String currency) {
		this.id = id;
		this.distance = distance;
		this.productName = productName;
		this.projectName = projectName;
		this.minPrice = minPrice;
		this.maxPrice = maxPrice;
		this.maskedPrice = maskedPrice;
		this.productTypeName = productTypeName;
		this.displayProductType = displayProductType;
		this.landAreaSize = landAreaSize;
		this.builtUp = builtUp;
		this.totalUnit = totalUnit;
		this.featureMobileApp = featureMobileApp;
		this.featuredProductLabelId = featuredProductLabelId;
		this.imageUrl = imageUrl;
		this.contactNo = contactNo;
		this.latitude = latitude;
		this.longitude = longitude;
		this.videoLink = videoLink;
		this.videoCoverImage = videoCoverImage;
		this.productGalleryBo = productGalleryBo;
		this.productFloorPlanBo = productFloorPlanBo;
		this.distanceKm = distanceKm;
		this.price = price;
		this.projectLocationName = projectLocationName;
		this.currency = currency;

		// Aliases copy references at construction time; reassigning projectName later does not
		// change title.
		this.title = projectName;
		this.location = projectLocationName;
		this.type = displayProductType;
		this.size = landAreaSize;
		this.logoUrl = imageUrl;
		this.builtUpArea = builtUp;
	}

	/** Without an owner (SearchFragment). */
	public PropertyItem(String id, String distance, String productName, String projectName,
			String minPrice, String maxPrice, String maskedPrice, String productTypeName,
			String displayProductType, String landAreaSize, String builtUp, String totalUnit,
			String featureMobileApp, String featuredProductLabelId, String imageUrl, String contactNo,
			String latitude, String longitude, String videoLink, String videoCoverImage,
			String productGalleryBo, String productFloorPlanBo, int distanceKm, String price,
			String projectLocationName, String currency) {
		// Passes null as owner; since owner is never stored, the result is the same as the full
		// constructor's.
		this(null, id, distance, productName, projectName, minPrice, maxPrice, maskedPrice, productTypeName,
				displayProductType, landAreaSize, builtUp, totalUnit, featureMobileApp, featuredProductLabelId,
				imageUrl, contactNo, latitude, longitude, videoLink, videoCoverImage, productGalleryBo,
				productFloorPlanBo, distanceKm, price, projectLocationName, currency);
	}

	/** Without a whole-km distance (favourites, which are not sorted): distanceKm is 0. */
	public PropertyItem(Object owner, String id, String distance, String productName, String projectName,
			String minPrice, String maxPrice, String maskedPrice, String productTypeName,
			String displayProductType, String landAreaSize, String builtUp, String totalUnit,
			String featureMobileApp, String featuredProductLabelId, String imageUrl, String contactNo,
			String latitude, String longitude, String videoLink, String videoCoverImage,
			String productGalleryBo, String productFloorPlanBo, String price,
			String projectLocationName, String currency) {
		// Same argument order as the full constructor with distanceKm missing before price; 0
		// fills its place.
		this(owner, id, distance, productName, projectName, minPrice, maxPrice, maskedPrice, productTypeName,
				displayProductType, landAreaSize, builtUp, totalUnit, featureMobileApp, featuredProductLabelId,
				imageUrl, contactNo, latitude, longitude, videoLink, videoCoverImage, productGalleryBo,
				productFloorPlanBo, 0, price, projectLocationName, currency);
	}

	@Override
	public int compareTo(PropertyItem other) {
		// Negative when this item is nearer: 3 km against 7 km gives 3-7 = -4, so the 3 km item
		// sorts first.
		return distanceKm - other.distanceKm;
	}
}
