/*
 * Holds the player character. goal sets a heading and the walk state, activ_pliv keeps at most one
 * projectile in flight, OnAttackMe applies damage, and update moves the body each frame. update
 * then stacks _dudka, _horns and _shield at the body's position and rotation. Call the
 * constructor, then loadskin, then update each frame. NPS code reads and changes these fields
 * directly.
 */
package com.ZalvoVan;

import java.util.Random;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;

/**
 * _pliv and text_GOLD are not assigned here. They must be set before update runs.
 */
public class myhero {
    
	 //герой
	 public AnimatedSprite skin;
	 public AnimatedSprite skin_attack;
	
	
	 public float rot;
		
	 public Sprite _dudka;
     public Sprite _horns;
     public Sprite _shield;
	 
	 public int state = 0;
	public float current_speed;
	public float goalX,goalY;
	
	 public float x,y;
	 public float life,_s_life;
	 public float speed_max;
	 /**
	  * Divides incoming damage. It starts at 1, and above 1 update shows the shield.
	  */
	 public float armor;
	 
	 /**
	  * spike is the life an NPS loses on contact when the horns miss; acid adds to the
	  * projectile's per-frame speed.
	  */
	 public float spike,inc_c,acid,attack;
	 
   	 public  Sprite _pliv; //плевок героя
	 
	 public float x_p,y_p;
	 public float _rot_p;
	 public boolean pliv_activ = false;
	 
	 public int _GOLD;
	 
	 public Line lineLife; 
	 public ChangeableText text_GOLD;
	 
	public myhero(Scene sc,float _x,float _y,float _rot,float _attack, float _life,float _speed){
		 attack = _attack;
		 x = _x;
		 y = _y;
		 
		 rot = _rot;
		 
		 life = _life;
		  
		 _s_life = _life;
		 
		 speed_max = _speed;
			 
		 armor = 1;
		 
		 _GOLD = 0;
		 
		 lineLife = new Line(0, 0, 100, 0, 2.0f);
		 lineLife.setColor(1.0f, 0, 0);
		 sc.getLastChild().attachChild(lineLife);
 }
	 
	 public void loadskin( AnimatedSprite _skin, Sprite l_dudka, Sprite l_horns, Sprite l_shield ){
		 skin = _skin;
		 
		 _dudka = l_dudka;
		 _horns = l_horns;
		 _shield = l_shield;
		
		 _horns.setVisible(false);
	 }
	 
	 public void activ_pliv(){
		 
		 _dudka.setVisible(true);
		 _horns.setVisible(false);
		 
		 // A second call during a flight only swaps the accessories; the projectile is not
		 // relaunched.
		 if (pliv_activ == false){
			 pliv_activ = true;
			
			 x_p = x;
			 y_p = y;
			 _rot_p = rot; 
			
			_pliv.setPosition(x + skin.getWidth()/2 + (float)Math.sin((_rot_p*3.14)/180)*40,y + skin.getHeight()/2 + (float)Math.cos((_rot_p*3.14)/180)*40);
			_pliv.setRotation(-rot+90);
			_pliv.setVisible(true);
		 }
		 
	 }
	 
	 /**
	  * Returns the raw damage, _Attack plus 0 to (int)_Attack, but life drops by damage/armor:
	  * _Attack 10 with armor 2 costs 5 to 10 life.
	  */
	 public float OnAttackMe(float _Attack) {
		    Random randomGenerator = new Random();
		 		   
		    int range = (int)_Attack + 1;
		    
		    float damage = _Attack + randomGenerator.nextInt(range);
		   		   
		    life -= damage/armor;
		    
		    return damage;
	   }
	 
	 public void goal(int _x, int _y){
		 
		 goalX = _x;
		 goalY = _y;
		 
		 rot = MyMathGame.spriteAngleToPoint(goalX, goalY,x + skin.getWidth()/2,y + skin.getHeight()/2);
		 
		 // The distance test uses the fixed offset (64,33) rather than the skin size. Outside 60
		 // the hero walks and keeps 1/1.2 of its speed, so a speed of 6 becomes 5.
		 if (MyMathGame.dlina(x + 64,y + 33,_x,_y, 60) == true){
		       state = 0;
		       current_speed = 0;  
		    } else {
		      state = 1;
		      current_speed /= 1.2;
		   }
		 
	 }
	 
	 public void update(Camera _c){
		
		 // _GOLD is widened to float, so 120 shows as 120.0.
		 text_GOLD.setText(Float.toString(_GOLD));
		 
		 float _l = ((100/_s_life))*life + 100/_s_life;//получаем длину прямоугольника жизни
	      
	       lineLife.setPosition(x,y - 30, x+_l,y - 30);
	       // Keeps the gold text at a fixed offset from the camera center: +140 along x and -220
	       // along y.
	       text_GOLD.setPosition(_c.getCenterX() - 360 + 500,_c.getCenterY() - 240 + 20);
		
		 if (pliv_activ == true){
			 
			 // The projectile moves 30 + acid units per frame until MyMathGame.dlina from the
			 // launch point with 500 fails.
			 if (MyMathGame.dlina(x_p, y_p, _pliv.getX(), _pliv.getY(),500) == true){
					_pliv.setPosition(_pliv.getX() + (acid + 30)*((float)Math.sin((_rot_p*3.14)/180)),_pliv.getY() + (acid + 30)*((float)Math.cos((_rot_p*3.14)/180)));
			 } else {
				 pliv_activ = false;
			 }
	        	
		 } else {
				_pliv.setVisible(false);
		 }
		
		x+= current_speed*(Math.sin((rot*3.14)/180));
		y+= current_speed*(Math.cos((rot*3.14)/180));
		 
		 if (state == 1 && speed_max >= current_speed)
	           current_speed+=0.8;
		 
		 skin.setRotation(-rot+90);
	     skin.setPosition(x,y);
	     
	     // update only ever shows the horns and shield; the horns are hidden again by activ_pliv.
	     if (spike > 0 ){
			 _horns.setVisible(true);
	     }
	     
	     if (armor > 1){
			 _shield.setVisible(true);
	     }
	     
	     _dudka.setRotation(-rot + 90);
	     _dudka.setPosition(x,y);
	     
	     _horns.setRotation(-rot+90);
	     _horns.setPosition(x,y);
	     
	     _shield.setRotation(-rot+90);
	     _shield.setPosition(x,y);
	  }
}
