/*
 * Holds five fixed name-to-resource-ID tables for theme images, filled once by a static block when
 * the class loads, and answers lookups by exact name. Each of the four lookup methods reads one
 * table and falls back to a fixed default ID when the name is absent or null, so an unknown name
 * yields that default rather than an error. The getters hand out the tables themselves, which
 * iterate in insertion order. All tables are static and shared, so a change made through a getter
 * is seen by every later lookup.
 */
package app.theme;

import java.util.LinkedHashMap;

import app.ids.ViewIds;

/**
 * 资源ID
 */
public abstract class ResourceIdMaps {

    /**
     * Raw LinkedHashMap: keys are String names and values must be Integer IDs, because every
     * lookup casts the value to Integer and anything else stored here makes that cast throw
     * ClassCastException.
     */
    private static final LinkedHashMap itemBgShortMap = new LinkedHashMap();
    /**
     * Iteration follows insertion, not numeric order: item_bg_1 to item_bg_5, then item_bg_0, then
     * 101 to 150, then 1001 to 1015.
     */
    private static final LinkedHashMap itemBgMap = new LinkedHashMap();
    /**
     * Names such as bg_main_3 and bg_main_003 are separate keys bound to separate ViewIds fields,
     * so callers must use the exact spelling.
     */
    private static final LinkedHashMap bgMainMap = new LinkedHashMap();
    /**
     * Its first entry is also the lookup default, so a missing name and bg_shape_transparent
     * resolve to the same ID.
     */
    private static final LinkedHashMap iconFocusMap = new LinkedHashMap();
    /**
     * Only getSelectorFocusId reads this table, since no getter returns it.
     */
    private static final LinkedHashMap selectorFocusMap = new LinkedHashMap();

    static {
        // Java runs static initializers in text order, so the maps above exist before this block
        // fills them, and the block runs once, before any method here can be used. The short map's
        // five entries are the same names and IDs that open itemBgMap.
        itemBgShortMap.put("item_bg_1", ViewIds.item_bg_1);
        itemBgShortMap.put("item_bg_2", ViewIds.item_bg_2);
        itemBgShortMap.put("item_bg_3", ViewIds.item_bg_3);
        itemBgShortMap.put("item_bg_4", ViewIds.item_bg_4);
        itemBgShortMap.put("item_bg_5", ViewIds.item_bg_5);

        // 资源图片映射关系
        itemBgMap.put("item_bg_1", ViewIds.item_bg_1);
        // Adding a name here makes it resolvable through getItemBgId and visible in getItemBgMap
        // at the position where it is inserted; putting an existing name again keeps its first
        // position but replaces the ID.
        itemBgMap.put("item_bg_2", ViewIds.item_bg_2);
        itemBgMap.put("item_bg_3", ViewIds.item_bg_3);
        itemBgMap.put("item_bg_4", ViewIds.item_bg_4);
        itemBgMap.put("item_bg_5", ViewIds.item_bg_5);
        itemBgMap.put("item_bg_0", ViewIds.item_bg_0);
        itemBgMap.put("item_bg_101", ViewIds.item_bg_101);
        itemBgMap.put("item_bg_102", ViewIds.item_bg_102);
        itemBgMap.put("item_bg_103", ViewIds.item_bg_103);
        itemBgMap.put("item_bg_104", ViewIds.item_bg_104);
        itemBgMap.put("item_bg_105", ViewIds.item_bg_105);
        itemBgMap.put("item_bg_106", ViewIds.item_bg_106);
        itemBgMap.put("item_bg_107", ViewIds.item_bg_107);
        itemBgMap.put("item_bg_108", ViewIds.item_bg_108);
        itemBgMap.put("item_bg_109", ViewIds.item_bg_109);
        itemBgMap.put("item_bg_110", ViewIds.item_bg_110);
        itemBgMap.put("item_bg_111", ViewIds.item_bg_111);
        itemBgMap.put("item_bg_112", ViewIds.item_bg_112);
        itemBgMap.put("item_bg_113", ViewIds.item_bg_113);
        itemBgMap.put("item_bg_114", ViewIds.item_bg_114);
        itemBgMap.put("item_bg_115", ViewIds.item_bg_115);
        itemBgMap.put("item_bg_116", ViewIds.item_bg_116);
        itemBgMap.put("item_bg_117", ViewIds.item_bg_117);
        itemBgMap.put("item_bg_118", ViewIds.item_bg_118);
        itemBgMap.put("item_bg_119", ViewIds.item_bg_119);
        itemBgMap.put("item_bg_120", ViewIds.item_bg_120);
        itemBgMap.put("item_bg_121", ViewIds.item_bg_121);
        itemBgMap.put("item_bg_122", ViewIds.item_bg_122);
        itemBgMap.put("item_bg_123", ViewIds.item_bg_123);
        itemBgMap.put("item_bg_124", ViewIds.item_bg_124);
        itemBgMap.put("item_bg_125", ViewIds.item_bg_125);
        itemBgMap.put("item_bg_126", ViewIds.item_bg_126);
        itemBgMap.put("item_bg_127", ViewIds.item_bg_127);
        itemBgMap.put("item_bg_128", ViewIds.item_bg_128);
        itemBgMap.put("item_bg_129", ViewIds.item_bg_129);
        itemBgMap.put("item_bg_130", ViewIds.item_bg_130);
        itemBgMap.put("item_bg_131", ViewIds.item_bg_131);
        itemBgMap.put("item_bg_132", ViewIds.item_bg_132);
        itemBgMap.put("item_bg_133", ViewIds.item_bg_133);
        itemBgMap.put("item_bg_134", ViewIds.item_bg_134);
        itemBgMap.put("item_bg_135", ViewIds.item_bg_135);
        itemBgMap.put("item_bg_136", ViewIds.item_bg_136);
        itemBgMap.put("item_bg_137", ViewIds.item_bg_137);
        itemBgMap.put("item_bg_138", ViewIds.item_bg_138);
        itemBgMap.put("item_bg_139", ViewIds.item_bg_139);
        itemBgMap.put("item_bg_140", ViewIds.item_bg_140);
        itemBgMap.put("item_bg_141", ViewIds.item_bg_141);
        itemBgMap.put("item_bg_142", ViewIds.item_bg_142);
        itemBgMap.put("item_bg_143", ViewIds.item_bg_143);
        itemBgMap.put("item_bg_144", ViewIds.item_bg_144);
        itemBgMap.put("item_bg_145", ViewIds.item_bg_145);
        itemBgMap.put("item_bg_146", ViewIds.item_bg_146);
        itemBgMap.put("item_bg_147", ViewIds.item_bg_147);
        itemBgMap.put("item_bg_148", ViewIds.item_bg_148);
        itemBgMap.put("item_bg_149", ViewIds.item_bg_149);
        itemBgMap.put("item_bg_150", ViewIds.item_bg_150);
        itemBgMap.put("item_bg_1001", ViewIds.item_bg_1001);
        itemBgMap.put("item_bg_1002", ViewIds.item_bg_1002);
        itemBgMap.put("item_bg_1003", ViewIds.item_bg_1003);
        itemBgMap.put("item_bg_1004", ViewIds.item_bg_1004);
        itemBgMap.put("item_bg_1005", ViewIds.item_bg_1005);
        itemBgMap.put("item_bg_1006", ViewIds.item_bg_1006);
        itemBgMap.put("item_bg_1007", ViewIds.item_bg_1007);
        itemBgMap.put("item_bg_1008", ViewIds.item_bg_1008);
        itemBgMap.put("item_bg_1009", ViewIds.item_bg_1009);
        itemBgMap.put("item_bg_1010", ViewIds.item_bg_1010);
        itemBgMap.put("item_bg_1011", ViewIds.item_bg_1011);
        itemBgMap.put("item_bg_1012", ViewIds.item_bg_1012);
        itemBgMap.put("item_bg_1013", ViewIds.item_bg_1013);
        itemBgMap.put("item_bg_1014", ViewIds.item_bg_1014);
        itemBgMap.put("item_bg_1015", ViewIds.item_bg_1015);

        // 背景图
        bgMainMap.put("bg_main_1", ViewIds.bg_main_1);
        // Thirteen entries; the bg_main_001 to bg_main_003 group is inserted last, and bg_main_003
        // is also what getBgMainId returns for an unknown name.
        bgMainMap.put("bg_main_2", ViewIds.bg_main_2);
        bgMainMap.put("bg_main_3", ViewIds.bg_main_3);
        bgMainMap.put("bg_main_4", ViewIds.bg_main_4);
        bgMainMap.put("bg_main_5", ViewIds.bg_main_5);
        bgMainMap.put("bg_main_6", ViewIds.bg_main_6);
        bgMainMap.put("bg_main_7", ViewIds.bg_main_7);
        bgMainMap.put("bg_main_8", ViewIds.bg_main_8);
        bgMainMap.put("bg_main_9", ViewIds.bg_main_9);
        bgMainMap.put("bg_main_10", ViewIds.bg_main_10);
        bgMainMap.put("bg_main_001", ViewIds.bg_main_001);
        bgMainMap.put("bg_main_002", ViewIds.bg_main_002);
        bgMainMap.put("bg_main_003", ViewIds.bg_main_003);

        // 焦点图片
        iconFocusMap.put("bg_shape_transparent", ViewIds.bg_shape_transparent);
        // Blank lines group the entries visually, but they form one table whose order here is the
        // order getIconFocusMap iterates.
        iconFocusMap.put("ic_focus_cat", ViewIds.ic_focus_cat);
        iconFocusMap.put("ic_focus_pet", ViewIds.ic_focus_pet);
        iconFocusMap.put("ic_focus_cat2", ViewIds.ic_focus_cat2);
        iconFocusMap.put("ic_focus_lion", ViewIds.ic_focus_lion);
        iconFocusMap.put("ic_focus_panda", ViewIds.ic_focus_panda);
        iconFocusMap.put("ic_focus_whale", ViewIds.ic_focus_whale);
        iconFocusMap.put("ic_focus_tortoise", ViewIds.ic_focus_tortoise);
        iconFocusMap.put("ic_focus_peacock", ViewIds.ic_focus_peacock);
        iconFocusMap.put("ic_focus_eagle", ViewIds.ic_focus_eagle);
        iconFocusMap.put("ic_focus_giraffe", ViewIds.ic_focus_giraffe);
        iconFocusMap.put("ic_focus_squirrel", ViewIds.ic_focus_squirrel);
        iconFocusMap.put("ic_focus_crab", ViewIds.ic_focus_crab);
        iconFocusMap.put("ic_focus_elephant", ViewIds.ic_focus_elephant);
        iconFocusMap.put("ic_focus_jaguar", ViewIds.ic_focus_jaguar);
        iconFocusMap.put("ic_focus_octopus", ViewIds.ic_focus_octopus);
        iconFocusMap.put("ic_focus_reindeer", ViewIds.ic_focus_reindeer);
        iconFocusMap.put("ic_focus_seal", ViewIds.ic_focus_seal);
        iconFocusMap.put("ic_focus_shark", ViewIds.ic_focus_shark);
        iconFocusMap.put("ic_focus_snail", ViewIds.ic_focus_snail);
        iconFocusMap.put("ic_focus_tiger", ViewIds.ic_focus_tiger);
        iconFocusMap.put("ic_focus_wolf", ViewIds.ic_focus_wolf);

        iconFocusMap.put("ic_focus_carrot", ViewIds.ic_focus_carrot);
        iconFocusMap.put("ic_focus_apple", ViewIds.ic_focus_apple);
        iconFocusMap.put("ic_focus_cherry", ViewIds.ic_focus_cherry);
        iconFocusMap.put("ic_focus_coconut", ViewIds.ic_focus_coconut);
        iconFocusMap.put("ic_focus_coffee", ViewIds.ic_focus_coffee);
        // Keys keep the doubled underscore exactly as written, so ic_focus_dragon_fruit with a
        // single underscore is not found and resolves to bg_shape_transparent.
        iconFocusMap.put("ic_focus_dragon__fruit", ViewIds.ic_focus_dragon__fruit);
        iconFocusMap.put("ic_focus_durian", ViewIds.ic_focus_durian);
        iconFocusMap.put("ic_focus_passion__fruit", ViewIds.ic_focus_passion__fruit);
        iconFocusMap.put("ic_focus_pineapple", ViewIds.ic_focus_pineapple);
        iconFocusMap.put("ic_focus_pumpkin", ViewIds.ic_focus_pumpkin);
        iconFocusMap.put("ic_focus_strawberry", ViewIds.ic_focus_strawberry);
        iconFocusMap.put("ic_focus_tomato", ViewIds.ic_focus_tomato);
        iconFocusMap.put("ic_focus_grape", ViewIds.ic_focus_grape);
        iconFocusMap.put("ic_focus_kiwi", ViewIds.ic_focus_kiwi);
        iconFocusMap.put("ic_focus_pomegranate", ViewIds.ic_focus_pomegranate);
        iconFocusMap.put("ic_focus_watermelon", ViewIds.ic_focus_watermelon);

        iconFocusMap.put("ic_focus_brachiosaurus", ViewIds.ic_focus_brachiosaurus);
        iconFocusMap.put("ic_focus_dilophosaurus", ViewIds.ic_focus_dilophosaurus);
        iconFocusMap.put("ic_focus_pteranodon", ViewIds.ic_focus_pteranodon);
        iconFocusMap.put("ic_focus_spinosaurus", ViewIds.ic_focus_spinosaurus);
        iconFocusMap.put("ic_focus_stegosaurus", ViewIds.ic_focus_stegosaurus);
        iconFocusMap.put("ic_focus_tyrannosaurus__rex", ViewIds.ic_focus_tyrannosaurus__rex);

        iconFocusMap.put("ic_focus_bride__and__groom", ViewIds.ic_focus_bride__and__groom);
        iconFocusMap.put("ic_focus_butterfly", ViewIds.ic_focus_butterfly);
        iconFocusMap.put("ic_focus_celebration", ViewIds.ic_focus_celebration);
        iconFocusMap.put("ic_focus_heart", ViewIds.ic_focus_heart);
        iconFocusMap.put("ic_focus_rose", ViewIds.ic_focus_rose);
        iconFocusMap.put("ic_focus_wedding__cake", ViewIds.ic_focus_wedding__cake);
        iconFocusMap.put("ic_focus_wedding__ring", ViewIds.ic_focus_wedding__ring);

        iconFocusMap.put("ic_focus_hot__air__balloon", ViewIds.ic_focus_hot__air__balloon);
        iconFocusMap.put("ic_focus_plane", ViewIds.ic_focus_plane);
        iconFocusMap.put("ic_focus_spaceship", ViewIds.ic_focus_spaceship);

        iconFocusMap.put("ic_focus_bachelor", ViewIds.ic_focus_bachelor);
        iconFocusMap.put("ic_focus_gold", ViewIds.ic_focus_gold);
        iconFocusMap.put("ic_focus_volcano", ViewIds.ic_focus_volcano);

        iconFocusMap.put("ic_focus_earth", ViewIds.ic_focus_earth);
        iconFocusMap.put("ic_focus_forest", ViewIds.ic_focus_forest);
        iconFocusMap.put("ic_focus_monitor", ViewIds.ic_focus_monitor);

        // 焦点框
        selectorFocusMap.put("bg_selector_white_focus", ViewIds.bg_selector_white_focus);
        // Three entries in total; bg_selector_white_focus comes first and doubles as the lookup
        // default.
        selectorFocusMap.put("bg_selector_gold_focus", ViewIds.bg_selector_gold_focus);
        selectorFocusMap.put("bg_selector_transparent_focus", ViewIds.bg_selector_transparent_focus);
    }

    /**
     * Returns the live map, not a copy, so entries a caller puts or removes change what
     * getItemBgId finds.
     */
    public static LinkedHashMap getItemBgMap() {
        return itemBgMap;
    }
    /**
     * Returns the live five-entry map; edits to it do not reach itemBgMap, which getItemBgId
     * reads.
     */
    public static LinkedHashMap getItemBgShortMap() {
        return itemBgShortMap;
    }

    public static LinkedHashMap getIconFocusMap() {
        return iconFocusMap;
    }

    /**
     * 通过 名称获取 焦点图片
     *
     * @param name 名称
     * @return 资源ID
     */
    public static int getIconFocusId(String name) {
        // LinkedHashMap.get returns null both for an absent name and for a null name, since the
        // static block puts no null key; either case takes the default.
        Integer id = (Integer) iconFocusMap.get(name);
        // For example, "ic_focus_tiger" returns ViewIds.ic_focus_tiger, while "tiger" returns
        // ViewIds.bg_shape_transparent.
        return (id == null ? ViewIds.bg_shape_transparent : id);
    }

    /**
     * 通过 名称获取 焦点框
     *
     * @param name 名称
     * @return 资源ID
     */
    public static int getSelectorFocusId(String name) {
        // An unknown name such as bg_selector_red_focus yields ViewIds.bg_selector_white_focus.
        Integer id = (Integer) selectorFocusMap.get(name);
        return (id == null ? ViewIds.bg_selector_white_focus : id);
    }

    /**
     * 通过 名称获取 item背景
     *
     * @param name 名称
     * @return 资源ID
     */
    public static int getItemBgId(String name) {

        // The match is exact and case-sensitive: item_bg_01 or Item_bg_1 are absent and fall
        // through to the default.
        Integer id = (Integer) itemBgMap.get(name);

        // The default is the same ID item_bg_1 maps to, so an unknown name cannot be told apart
        // from choosing item_bg_1.
        return (id == null ? ViewIds.item_bg_1 : id);
    }

    /**
     * 通过 名称获取 主背景
     *
     * @param name 名称
     * @return 资源ID
     */
    public static int getBgMainId(String name) {

        Integer id = (Integer) bgMainMap.get(name);

        // The fallback is bg_main_003, the last entry inserted, whereas the other three lookups
        // default to their table's first entry.
        return (id == null ? ViewIds.bg_main_003 : id);
    }

    /**
     * Returns the live table; a name a caller adds here becomes resolvable through getBgMainId.
     */
    public static LinkedHashMap getBgMainMap() {
        return bgMainMap;
    }
}
