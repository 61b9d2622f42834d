/*
 * Lists platform, software and hardware combinations as underscore-joined strings, where "*" fills
 * a position meaning any value. The constructor splits each string into its three parts for the
 * getters, and parse finds a constant by joining three parts back together.
 */
package com.uc4.api;

//platform_type_hardware
public enum PlatformSwHwType {
	ALL("*_*_*"),

	UNIX_ALL("UNIX_*_*"),
	UNIX_AIX_ALL("UNIX_AIX_*"),
	UNIX_AIX_POWERPC("UNIX_AIX_POWERPC"),
	UNIX_AIX_POWERPC64("UNIX_AIX_POWERPC64"),
	UNIX_DEC_ALL("UNIX_DEC_*"),
	UNIX_DEC_ALPHA("UNIX_DEC_ALPHA"),
	UNIX_HPUX_ALL("UNIX_HPUX_*"),
	UNIX_HPUX_HP9000("UNIX_HPUX_HP9000"),
	UNIX_HPUX_IA64("UNIX_HPUX_IA64"),
	UNIX_LINUX_ALL("UNIX_LINUX_*"),
	UNIX_LINUX_X86("UNIX_LINUX_X86"),
	UNIX_LINUX_X64("UNIX_LINUX_X64"),
	UNIX_LINUX_IA64("UNIX_LINUX_IA64"),
	UNIX_SOLARIS_ALL("UNIX_SOLARIS_*"),
	UNIX_SOLARIS_SPARC("UNIX_SOLARIS_SPARC"),
	UNIX_SOLARIS_SPARC64("UNIX_SOLARIS_SPARC64"),
	UNIX_SOLARIS_X86("UNIX_SOLARIS_X86"),
	UNIX_SOLARIS_X64("UNIX_SOLARIS_X64"),
	UNIX_ZLINUX_ALL("UNIX_ZLINUX_*"),
	UNIX_ZLINUX_ZSERIES("UNIX_ZLINUX_ZSERIES"),
	UNIX_ZLINUX_ZSERIES64("UNIX_ZLINUX_ZSERIES64"),

	WINDOWS_ALL("WINDOWS_*_*"),
	WINDOWS_X86("WINDOWS_*_X86"),
	WINDOWS_X64("WINDOWS_*_X64");
	

	private String value;
	private String platform;
	private String sw;
	private String hw;
	
	private PlatformSwHwType(final String value) {
		this.value = value;
		// Every value here has exactly two underscores, so split returns three parts. A value with
		// fewer underscores would throw ArrayIndexOutOfBoundsException while the enum initialises.
		String[] tmp = value.split("_");
		this.platform = tmp[0];
		this.sw = tmp[1];
		this.hw = tmp[2];
	}


	public String getValue() {
		return value;
	}


	public String getPlatform() {
		return platform;
	}


	public String getSw() {
		return sw;
	}


	public String getHw() {
		return hw;
	}


	/**
	 * Matching is a linear scan using exact string equality, so "*" acts as a wildcard only when
	 * it is passed literally. parse("UNIX","LINUX","*") returns UNIX_LINUX_ALL, while
	 * parse("UNIX","LINUX","ARM") returns null.
	 */
	public static PlatformSwHwType parse(String platform, String sw, String hw) {
		String seek = platform+"_"+sw+"_"+hw;
		for(PlatformSwHwType type : values()) {
			if (seek.equals(type.getValue())) return type;
		}
		return null;
	}
		
}
