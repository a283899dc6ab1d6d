/*
 * Keeps integer identifiers in public static fields so other code can read them without an
 * instance, since the class is abstract and has no constructor or methods. The first group is
 * fixed literals, and the second is copied from the array entries of res.R when the class is first
 * initialized. None of the fields is final, so any code can overwrite a value and every later
 * reader sees the change.
 */
package app.ids;

import res.R;

public abstract class AttrIds {

	/**
	 * The literals do not rise with the field numbers: attr6 holds a larger value than attr7, and
	 * attr1 the largest of the first nine. Don't rebuild or reorder them from a pattern in the
	 * names.
	 */
	public static int attr1 = 2130903052;
	public static int attr2 = 2130903041;
	public static int attr3 = 2130903042;
	public static int attr4 = 2130903044;
	public static int attr5 = 2130903045;
	public static int attr6 = 2130903047;
	public static int attr7 = 2130903046;
	public static int attr8 = 2130903048;
	public static int attr9 = 2130903049;
	public static int attr10 = 2130903053;
	public static int attr11 = 2130903054;
	public static int attr12 = 2130903055;
	public static int attr13 = 2130903057;
	public static int attr14 = 2130903056;
	public static int attr15 = 2130903058;
	public static int attr16 = 2130903059;
	public static int attr17 = 2130903061;
	public static int attr18 = 2130903060;

	/**
	 * Each name matches its res.R entry, so renaming a field here is separate from renaming the
	 * resource. The Labels and Values fields come in name pairs, but nothing in this code links
	 * their contents.
	 */
	public static int audioNames = R.array.audioNames;
	public static int audioPaths = R.array.audioPaths;
	public static int hasAccessLabels = R.array.hasAccessLabels;
	public static int hasAccessValues = R.array.hasAccessValues;
	public static int ignoredLabels = R.array.ignoredLabels;
	public static int ignoredValues = R.array.ignoredValues;
	public static int language_codes = R.array.language_codes;
	public static int language_names = R.array.language_names;
	public static int modeLabels = R.array.modeLabels;
	public static int modeValues = R.array.modeValues;
	public static int noAccessLabels = R.array.noAccessLabels;
	public static int noAccessValues = R.array.noAccessValues;
	public static int optimizedLabels = R.array.optimizedLabels;
	public static int optimizedValues = R.array.optimizedValues;
	public static int secondaryLabels = R.array.secondaryLabels;
	public static int secondaryValues = R.array.secondaryValues;
	public static int tertiaryLabels = R.array.tertiaryLabels;
	public static int tertiaryValues = R.array.tertiaryValues;
}
