package com.velmero.app.utils;

/**
 * 二进制标志位的工具类
 * 
 */
public class BitFlags {

	/**
	 * 获取指定位上的值(True or False)
	 * 
	 * @param flags
	 *            Bit标志位
	 * @param position
	 *            指定的位
	 * @return 指定位上的值(0或1)
	 */
	public static byte getBit(byte flags, int position) {
		// Positions 0 to 7 address the byte's bits, e.g. getBit(0b0110, 2) = 1.
		return (byte) ((flags >> position) & 1);
	}

	/**
	 * 设置指定位的值
	 * 
	 * @param flags
	 *            Bit标志位
	 * @param position
	 *            指定的位
	 * @param value
	 *            0:False || 1:True
	 * @return 设置后的标志位
	 */
	public static byte setBit(byte flags, int position, byte value) {
		byte mask = (byte) (1 << position);
		// Any value above 0 sets the bit, and 0 or below clears it, e.g. setBit(0b0101, 1, 1) =
		// 0b0111.
		return value > 0 ? (byte) (flags | mask) : (byte) (flags & ~mask);
	}

	/**
	 * 反转指定位上的值(ture --> false)
	 * 
	 * @param flags
	 *            Bit标志位
	 * @param position
	 *            指定的位
	 * @return 反转后的标志位
	 */
	public static byte toggleBit(byte flags, int position) {
		// e.g. toggleBit(0b0101, 0) = 0b0100.
		return (byte) (flags ^ ((byte) (1 << position)));
	}

	/**
	 * 检测指定位上的值
	 * 
	 * @param flags
	 *            Bit标志位
	 * @param position
	 *            指定的位
	 * @return 指定位为1时返回true
	 */
	public static boolean testBit(byte flags, int position) {
		return (byte) ((flags >>> position) & 1) == 1;
	}
}
