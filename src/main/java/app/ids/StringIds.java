package app.ids;

/**
 * String ids are static and non-final, and their values are not ordered by name. For example,
 * string1 is 33 above string2, and string94 falls back between string47 and string48. Changing a
 * number without a matching resource makes the lookup resolve to a different string or fail.
 */
public abstract class StringIds {

	/**
	 * Non-final, so code that reads this field gets its run-time value. It cannot be used where a
	 * constant expression is required.
	 */
	public static int string1 = 2131886141;
	public static int string2 = 2131886108;
	public static int string3 = 2131886114;
	public static int string4 = 2131886115;
	public static int string5 = 2131886123;
	public static int string6 = 2131886132;
	public static int string7 = 2131886131;
	public static int string8 = 2131886133;
	public static int string9 = 2131886136;
	public static int string10 = 2131886142;
	public static int string11 = 2131886167;
	public static int string12 = 2131886170;
	public static int string13 = 2131886186;
	public static int string14 = 2131886174;
	public static int string15 = 2131886189;
	public static int string16 = 2131886191;
	public static int string17 = 2131886195;
	public static int string18 = 2131886192;
	public static int string19 = 2131886198;
	public static int string20 = 2131886257;
	public static int string21 = 2131886200;
	public static int string22 = 2131886199;
	public static int string23 = 2131886255;
	public static int string24 = 2131886256;
	public static int string25 = 2131886260;
	public static int string26 = 2131886259;
	public static int string27 = 2131886268;
	public static int string28 = 2131886285;
	public static int string29 = 2131886269;
	public static int string30 = 2131886313;
	public static int string31 = 2131886404;
	public static int string32 = 2131886476;
	public static int string33 = 2131886462;
	public static int string34 = 2131886443;
	public static int string35 = 2131886454;
	public static int string36 = 2131886455;
	public static int string37 = 2131886463;
	public static int string38 = 2131886464;
	public static int string39 = 2131886471;
	public static int string40 = 2131886470;
	public static int string41 = 2131886472;
	public static int string42 = 2131886473;
	public static int string43 = 2131886483;
	public static int string44 = 2131886481;
	public static int string45 = 2131886477;
	public static int string46 = 2131886482;
	public static int string47 = 2131886484;
	public static int string48 = 2131886486;
	public static int string49 = 2131886487;
	public static int string50 = 2131886488;
	public static int string51 = 2131886489;
	public static int string52 = 2131886490;
	public static int string53 = 2131886491;
	public static int string54 = 2131886492;
	public static int string55 = 2131886493;
	public static int string56 = 2131886494;
	public static int string57 = 2131886495;
	public static int string58 = 2131886508;
	public static int string59 = 2131886496;
	public static int string60 = 2131886509;
	public static int string61 = 2131886510;
	public static int string62 = 2131886560;
	public static int string63 = 2131886547;
	public static int string64 = 2131886541;
	public static int string65 = 2131886542;
	public static int string66 = 2131886545;
	public static int string67 = 2131886550;
	public static int string68 = 2131886548;
	public static int string69 = 2131886551;
	public static int string70 = 2131886552;
	public static int string71 = 2131886553;
	public static int string72 = 2131886557;
	public static int string73 = 2131886558;
	public static int string74 = 2131886574;
	public static int string75 = 2131886567;
	public static int string76 = 2131886561;
	public static int string77 = 2131886570;
	public static int string78 = 2131886576;
	public static int string79 = 2131886575;
	public static int string80 = 2131886577;
	public static int string81 = 2131886580;
	public static int string82 = 2131886583;
	public static int string83 = 2131886581;
	public static int string84 = 2131886584;
	public static int string85 = 2131886556;
	public static int string86 = 2131886588;
	public static int string87 = 2131886585;
	public static int string88 = 2131886586;
	public static int string89 = 2131886587;
	public static int string90 = 2131886565;
	public static int string91 = 2131886562;
	public static int string92 = 2131886571;
	public static int string93 = 2131886540;
	public static int string94 = 2131886485;
	public static int string95 = 2131886513;
	public static int string96 = 2131886514;
	public static int string97 = 2131886515;
	public static int string98 = 2131886516;
	public static int string99 = 2131886520;
	public static int string100 = 2131886519;
	public static int string101 = 2131886517;
	public static int string102 = 2131886537;
	public static int string103 = 2131886534;
	public static int string104 = 2131886532;
	public static int string105 = 2131886533;
	public static int string106 = 2131886511;
	public static int string107 = 2131886521;
	public static int string108 = 2131886527;
	public static int string109 = 2131886528;
	public static int string110 = 2131886518;
	public static int string111 = 2131886536;
	public static int string112 = 2131886512;
}
