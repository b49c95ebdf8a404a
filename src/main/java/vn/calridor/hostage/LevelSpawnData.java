/*
 * Static per-stage enemy tables: eight enemy counts from 20 to 25, plus eight spawn tables. The
 * spawn tables hold four to six rows of four floats each.
 */
package vn.calridor.hostage;

public class LevelSpawnData {

	/**
	 * Eight entries, matching the eight stage spawn tables below.
	 */
	public static int [] enemyCounts = new int[] {
		20, 22, 22, 25, 25, 25, 25, 25
	};

	/**
	 * In every row the last value is 1, -1 or 2, and the third ranges from 0.4 to 1.9.
	 */
	public static float [][] stage1Spawns = new float[][] {
		{254, 332, 1.0f, 1},{490, 330, 0.7f, -1},{360, 310, 0.7f, -1},{180, 130, 0.6f, 1},{300, 190, 0.4f, 1}
	};	

	public static float [][] stage2Spawns = new float[][] {
		{4, 464, 1.5f, 1}, {626, 418, 0.7f, 1}, {74, 220, 0.6f, 1}, {350, 410, 0.55f, -1},{590, 294, 0.55f, 1},{363, 230, 0.5f, 1},
	};	

	public static float [][] stage3Spawns = new float[][] {
		{600, 330, 1.0f, 1},{220, 190, 0.65f, 1},{155, 305, 0.8f, -1},{620, 190, 0.5f, 1},{36, 120, 0.4f, 1},
	};
	
	public static float [][] stage4Spawns = new float[][] {
		{390, 305, 1, 1}, {490, 225, 0.4f, -1}, {195, 90, 0.6f, 1},{680, 90, 0.5f, 1},
	};
	
	public static float [][] stage5Spawns = new float[][] {
		{490, 375, 0.9f, -1}, {290, 375, 0.9f, 1}, {390, 230, 0.6f, -1},{650, 220, 0.6f, -1},{390, 100, 0.5f, 1},
	};

	public static float [][] stage6Spawns = new float[][] {
		{-25, 280, 1.0f, 2},{500, 480, 0.9f, 1},{530, 370, 0.5f, -1},{750, 427, 0.6f, -1},
	};
	
	public static float [][] stage7Spawns = new float[][] {
		{10, 520, 1.90f, 1},	{420, 300, 0.8f, 1},	{620, 350, 1.1f, -1},{680, 280, 1.0f, 2},
	};
	
	public static float [][] stage8Spawns = new float[][] {
		{100, 420, 1.0f, -1},	{190, 150, 0.8f, 2},	{300, 120, 0.9f, 2},{560, 210, 0.65f, 1},{540, 450, 0.65f, 1},
	};
	
}
