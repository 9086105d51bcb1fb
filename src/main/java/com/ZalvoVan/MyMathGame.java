/*
 * Static helpers for game logic: point distance, range and circle-overlap tests, heading angles in
 * degrees, a heading-tolerance check and a knockdown rule. The pickup classes use dlina for their
 * range tests.
 */
package com.ZalvoVan;

public class MyMathGame
{
	
	public static float reaction_to_the_attack(float _life, float _damage, int _percentage) // Реакция на атаку
	{
		// The threshold is _percentage percent of _life. Example: life 80 at 25% gives 20, so
		// damage of 20 or more returns 200.
		float _per = _life / 100 * _percentage;
		if(_per <= _damage ) // сбивание с ног 
		{
			return 200;
		}
		else
		{
			return 0;
		}
		
	}
	
	public static boolean turn_right_dir(float _x,float _y,float _x2,float _y2,
			float _r2, float permitted)
	{
		// This is the angle of the vector from (_x,_y) to (_x2,_y2); the result is true when it is
		// within permitted degrees of heading _r2.
		float _r1 = spriteAngleToPoint(_x2, _y2, _x, _y);
		
		// Taken the short way round: headings 350 and 10 differ by 20.
		float coefficient_rot = _r1 - _r2;
		
		if(coefficient_rot < 0) coefficient_rot*= -1.0f;
		if(coefficient_rot > 180) coefficient_rot = 360 - coefficient_rot;
		
		if(coefficient_rot <= permitted)
		{
			return true;
		}else
		{
			return false;                 
		}
		
	}
	public static float dlina_x(float x1,float y1,float x2,float y2)
	{
		
		float _x = x1 - x2;
				
		float _y = y1 - y2;
		
		return (float)Math.sqrt( _x *  _x + _y * _y);
	}
	public static boolean dlina(float x1,float y1,float x2,float y2,float _dlina)
	{
		
		// The test is inclusive, so a point exactly _dlina away counts as within range.
		if( dlina_x(x1, y1, x2,  y2) <= _dlina) return true;
	
		else return false;
		
	}
	
	
	
/*Метод точка в круге*/public static boolean point_within(
			float x1,float y1,float r1,
			float x2,float y2,float r2) {
		
		float _x = x1 - x2;
		float _y = y1 - y2;
		float _d = (float) Math.sqrt( _x * _x + _y * _y );
		
		// The test is strict, so circles that exactly touch count as not overlapping.
		if(_d < r1+r2)
		{ 
			return true;
		}
		else
		{
			return false;
		}	
		
	}
	
	
	public static float spriteAngleToPoint(float X,float Y,float vX,float vY) {
		
		float dx = X - vX;
		float dy = Y - vY;
		// atan2(dx, dy) measures from the +y axis toward +x: dx=1, dy=0 gives about 90 degrees.
		float psi = (float)Math.atan2(dx, dy);
		// Dividing by 6.28 rather than 2π makes a half-turn about 180.06, so results drift
		// slightly from exact degrees.
		psi = (float) (360.0f * psi / 6.28);
			
		if(0 > psi){			
			// перевод отрицательного угла в диапазон 0..360
			psi = 270 + (90 + psi);
		}
		return psi;
	}
}
