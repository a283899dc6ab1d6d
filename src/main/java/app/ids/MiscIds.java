/*
 * Gathers a long run of literal integers and the layout identifiers from res.R as public static
 * int fields on an abstract class that cannot be instantiated directly. Every field is non-final,
 * so each assignment here gives only a starting value. The literals are fixed at class
 * initialization, and the layout fields take whatever res.R holds at that moment. Any code may
 * replace either afterwards. No field reads another, so their textual order carries no meaning
 * beyond the order of assignment.
 */
package app.ids;

import res.R;

public abstract class MiscIds {

	/**
	 * The literal values do not rise with the field numbers: misc1 is larger than misc2 through
	 * misc9, misc13 exceeds misc14, and misc20 exceeds misc21. Treat each as an independent value
	 * when adding or editing entries.
	 */
	public static int misc1 = 2131623973;
	public static int misc2 = 2131623964;
	public static int misc3 = 2131623966;
	public static int misc4 = 2131623967;
	public static int misc5 = 2131623968;
	public static int misc6 = 2131623970;
	public static int misc7 = 2131623969;
	public static int misc8 = 2131623971;
	public static int misc9 = 2131623972;
	public static int misc10 = 2131623974;
	public static int misc11 = 2131623975;
	public static int misc12 = 2131623976;
	public static int misc13 = 2131623978;
	public static int misc14 = 2131623977;
	public static int misc15 = 2131623979;
	public static int misc16 = 2131623980;
	public static int misc17 = 2131623982;
	public static int misc18 = 2131623981;
	public static int misc19 = 2131623983;
	public static int misc20 = 2131623995;
	public static int misc21 = 2131623986;
	public static int misc22 = 2131623984;
	public static int misc23 = 2131623987;
	public static int misc24 = 2131623989;
	public static int misc25 = 2131624010;
	public static int misc26 = 2131624009;
	public static int misc27 = 2131624011;
	public static int misc28 = 2131624013;
	public static int misc29 = 2131624012;
	public static int misc30 = 2131624014;
	public static int misc31 = 2131624016;
	/**
	 * misc32 holds a larger value than every field after it in this group, so the last field of
	 * the group is not the largest.
	 */
	public static int misc32 = 2131624030;
	public static int misc33 = 2131624022;
	public static int misc34 = 2131624018;
	public static int misc35 = 2131624019;
	public static int misc36 = 2131624020;
	public static int misc37 = 2131624023;
	public static int misc38 = 2131624024;
	public static int misc39 = 2131624027;
	public static int misc40 = 2131624025;
	public static int misc41 = 2131624028;
	public static int misc42 = 2131624029;

	/**
	 * Each layout field takes the value of the res.R layout entry of the same name. That value is
	 * read when this class is initialized.
	 */
	public static int add_photo = R.layout.add_photo;
	public static int cardItem = R.layout.cardItem;
	public static int detailCard = R.layout.detailCard;
	public static int dialog_language = R.layout.dialog_language;
	public static int dialog_new_version = R.layout.dialog_new_version;
	public static int dialog_volume = R.layout.dialog_volume;
	public static int gridHeader = R.layout.gridHeader;
	public static int gridPanelLayout = R.layout.gridPanelLayout;
	public static int gridSection = R.layout.gridSection;
	public static int grid_text = R.layout.grid_text;
	public static int headerGridLayout = R.layout.headerGridLayout;
	public static int homeLayout = R.layout.homeLayout;
	public static int linearImage = R.layout.linearImage;
	public static int linearTitle = R.layout.linearTitle;
	public static int listItem = R.layout.listItem;
	public static int language_list_item = R.layout.language_list_item;
	public static int mediaCard = R.layout.mediaCard;
	public static int menu_panel = R.layout.menu_panel;
	public static int panel = R.layout.panel;
	public static int photoGrid = R.layout.photoGrid;
	public static int childPhotoGrid = R.layout.childPhotoGrid;
	public static int photoPanelLayout = R.layout.photoPanelLayout;
	public static int photoText = R.layout.photoText;
	public static int playerOverlayLayout = R.layout.playerOverlayLayout;
	public static int profileHeader = R.layout.profileHeader;
	public static int relativeImage = R.layout.relativeImage;
	public static int settings = R.layout.settings;
	public static int settingsAbout = R.layout.settingsAbout;
	public static int settingsMain = R.layout.settingsMain;
	public static int simpleGridLayout = R.layout.simpleGridLayout;
	public static int textGrid = R.layout.textGrid;
	public static int thumbnailItem = R.layout.thumbnailItem;
	public static int titleGridLayout = R.layout.titleGridLayout;
	public static int titleItem = R.layout.titleItem;
	public static int verticalGridLayout = R.layout.verticalGridLayout;
	/**
	 * Unlike the fields above, this field's name differs from the res.R entry it reads,
	 * home_layout2, so a search by one name will not find the other.
	 */
	public static int homeLayout2 = R.layout.home_layout2;
}
