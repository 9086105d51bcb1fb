/*
 * Drives one enemy: activnps places it about 1000 units ahead of the hero, and update then runs it
 * each frame until deadnps hides it. Call the constructor, then loadskin, then activnps; a ranged
 * NPS also needs _pliv assigned by the caller, since this class only reads it. In melee mode it
 * chases the hero inside r_attack and bites. With _air_nps set it halts within 700 and fires a
 * projectile along a fixed launch heading. Both modes share horn contact and the despawn check,
 * and both write hero fields such as _GOLD and pliv_activ.
 */
package com.ZalvoVan;

import java.util.Random;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;

public class NPS {
	
	 //NPS
	 public AnimatedSprite skin;
	 public AnimatedSprite skin_attack;	
	
	 public float rot;
     /**
      * Cap on current_speed. While status is 1 the speed grows by 0.2 per frame as long as it is
      * at or below this cap, so it can end up one step above it.
      */
     public float speed;
	 /**
	  * Point the NPS walks toward. It starts at the spawn point, so a fresh NPS stands still until
	  * update retargets it to the hero's center.
	  */
	 public float goalX,goalY;
	 public float x,y;
	 
	 public float current_speed = 0;
	  
	 public float life;//здоровье
	  
	 public int lvl_mob = 0;//уровень монстра
	 
	 public Boolean attack_or_move = false;
	  
	 public int GOLD_N;
	 
	 public float _s_life;//запас жизни
	 
	 public boolean _air_nps = false;// дальний бой (плевки)
	 
	 /**
	  * 1 while walking and accelerating, 0 while stopped near the hero; update recomputes it from
	  * distance every frame.
	  */
	 public int status;
	 
	 public float attack;
	 /**
	  * Melee only: while the hero is inside this radius, goalX and goalY follow the hero.
	  */
	 public float r_attack;
	
	 public Line lineLife; 
	 
	 
	 public Sprite _pliv; //плевок бандита
	 public float _p_x,_p_y;
	 public float _rot_p;
	 public boolean _pliv_activ = false;
	
	 public Boolean activ = false;
	 
	public NPS(Scene sc, float _x, float _y, float _life, float _speed, float _attack,float _r_attack, int _GOLD_N, boolean _air, int _lvl){
		
		 x = _x;
		 y = _y;
		 
		 life = _life;
		  
		 _s_life = _life;
		 
		 speed = _speed;
		
		 goalX = _x;
		 goalY = _y;
		
		 
		 status = 0;
		 attack = _attack;
		 
		 r_attack = _r_attack;
		 
		 _air_nps = _air;
		 
		 this.GOLD_N = _GOLD_N;
		 
		 lvl_mob = _lvl;
		 
		 
		 lineLife = new Line(0, 0, 100, 0, 1.0f);
		 lineLife.setColor(1.0f, 0, 0);
		 lineLife.setVisible(false);
		 // Attaches to the scene's last child, so that child must exist before construction.
		 sc.getLastChild().attachChild(lineLife);
	}
	
	
	/**
	 * Must run before activnps or update, which dereference both sprites; the closing deadnps
	 * leaves the NPS inactive and hidden.
	 */
	public void loadskin(AnimatedSprite _skin, AnimatedSprite _skin_attack){
			 skin = _skin; 	
			 skin_attack = _skin_attack; 
		     skin_attack.setVisible(false);
		 deadnps();
	 }
 
	 /**
	  * Spawns 1000 units along the hero's heading plus 0 to 299 on each axis: a hero at (0,0) with
	  * rot 0 gives x = ranX and y = 1000 + ranY. Resetting life, status and speed lets a dead NPS
	  * be reused.
	  */
	 public void activnps(myhero _h){  
		  
		    Random randomGenerator = new Random();
		    
		    int ranX = randomGenerator.nextInt(300);
		    int ranY = randomGenerator.nextInt(300);
		    
		    x = _h.x + (float)(1000*Math.sin((_h.rot*3.14)/180)) + ranX;
		    y = _h.y + (float)(1000*Math.cos((_h.rot*3.14)/180)) + ranY;
		    
		    goalX = x;
		    goalY = y;
		    
		  skin.setVisible(true);
		  lineLife.setVisible(true);
		  
		  life = _s_life;
		  
		  activ = true;
		  status = 0;
		  current_speed = 0;
 }
		  
 /**
  * Only clears activ and hides sprites. The rest of the current update call still runs after this.
  */
 public void deadnps(){
  
      skin.setVisible(false);
      lineLife.setVisible(false);
      skin_attack.setVisible(false);
      
      activ = false;
      if (_pliv_activ) _pliv.setVisible(false);
 } 
 		  
 /**
  * Damage is _a, plus a random whole value from 0 to (int)_a, plus 0.2 of the hero's
  * current_speed: _a 10 at hero speed 5 gives 11 to 21. With _a at -1 or less the nextInt bound is
  * not positive, and nextInt throws IllegalArgumentException.
  */
 public float OnAttack(float _a, myhero _h, Music music) {
  
	  Random randomGenerator = new Random();
	  int range = (int)_a + 1;
	  float damage = randomGenerator.nextInt(range);
	  damage = (float) (damage + _a + _h.current_speed*0.2);
		   
	    life -= damage;
	    current_speed =  current_speed / 2;
	    
		   if (life<=0) {
			    this.deadnps();
			    _h._GOLD += GOLD_N;
			    music.play();
		   }
		   
		   return damage;
	   
  } 
  
 public void update(myhero _h, Music musicA,Music musicD,Music musicK) {
	  
	 if (  this.activ){
		  
    //преследование
		float rot = MyMathGame.spriteAngleToPoint(goalX, goalY,x + skin.getWidth()/2,y + skin.getHeight()/2);

     // Bar length grows linearly with life: with _s_life 50, full life gives 2*50+2 = 102 units,
     // half life gives 52 and zero life gives 2.
     float _l = ((100/_s_life))*life + 100/_s_life;//получаем длину прямоугольника жизни
      
       lineLife.setPosition(x,y - 30, x+_l,y - 30);
        
         // A hero projectile near this NPS deals five times the hero's attack and is used up. Once
         // pliv_activ is false, the hero's update hides it on its next frame.
         if (_h.pliv_activ && MyMathGame.dlina(_h._pliv.getX()+_h._pliv.getWidth()/2,_h._pliv.getY()+_h._pliv.getHeight()/2,x + skin.getWidth()/2,y + skin.getHeight()/2,100) == true){
        	  
             OnAttack(_h.attack*5, _h, musicK);
             _h.pliv_activ = false;
        
         }       
      
       if (_air_nps == true){//рейндж ---------------------------------------------------------------
    	 
			float _rot =  MyMathGame.spriteAngleToPoint(_h.x + _h.skin.getWidth()/2,_h.y + _h.skin.getHeight()/2,x + skin.getWidth()/2,y + skin.getHeight()/2);
        
			if (MyMathGame.dlina(_h.x + _h.skin.getWidth()/2,_h.y + _h.skin.getHeight()/2,x + skin.getWidth()/2,y + skin.getHeight()/2,800)==true){
            	skin.setVisible(false);
        	    skin_attack.setVisible(true);
        	}else {
           		skin.setVisible(true);
           	    skin_attack.setVisible(false);
           	}
			
			// Despawns an NPS the hero has left behind; the activ checks further down skip contact
			// for it.
			if (MyMathGame.point_within(_h.x, _h.y, 50, x, y, 1200) == false){
				this.deadnps();
			}
		
			if (status==1 && MyMathGame.dlina(_h.x + _h.skin.getWidth()/2,_h.y + _h.skin.getHeight()/2,x + skin.getWidth()/2,y + skin.getHeight()/2,1200) == true){
				goalX = _h.x + _h.skin.getWidth()/2;
				goalY =  _h.y + _h.skin.getHeight()/2;
			}
			
			// Within 700 the NPS stops and fires; farther away it walks with status 1.
			if (MyMathGame.dlina(_h.x + _h.skin.getWidth()/2,_h.y + _h.skin.getHeight()/2,x + skin.getWidth()/2,y + skin.getHeight()/2,700)==true){
             
				_pliv.setVisible(true);
				
        		if (_pliv_activ == false){
        			
        			_p_x = x;
        			_p_y = y;
        			_rot_p = _rot; 
        			
        			// The projectile starts 40 units from the NPS center along the launch heading
        			// and keeps that heading for its whole flight.
        			_pliv.setPosition(x + skin.getWidth()/2 + 40*((float)Math.sin((_rot_p*3.14)/180)),y + skin.getHeight()/2 + 40*((float)Math.cos((_rot_p*3.14)/180)));
        			_pliv.setRotation(-_rot + 90);
        		}
        		
        		// Set after the launch block, so a projectile already in flight is not relaunched
        		// on later frames.
        		_pliv_activ = true;
        		
				status = 0;
				current_speed = 0;
			
			} else {
				status = 1;
			};
			
			
			if (_pliv_activ == true){
				
				 if (MyMathGame.dlina(_h.x + _h.skin.getWidth()/2,_h.y + _h.skin.getHeight()/2,_pliv.getX(),_pliv.getY(),500) == true){
						_pliv.setPosition(_pliv.getX() + 10*((float)Math.sin((_rot_p*3.14)/180)),_pliv.getY() + 10*((float)Math.cos((_rot_p*3.14)/180)));
				 } else {
						_pliv_activ = false;
				 }
        		
        		 // The hit test compares the projectile's top-left corner with the hero center. A
        		 // hit damages the hero once and ends the flight.
        		 if (MyMathGame.dlina(_pliv.getX(), _pliv.getY(),_h.x + _h.skin.getWidth()/2,_h.y + _h.skin.getHeight()/2,20) == true){
        			musicD.play();
        			_h.OnAttackMe(attack);
        			_pliv_activ = false;
        		 }
        		
			} else {
				_pliv.setVisible(false);
			}
			
			
			
			// activ is checked again so an NPS despawned earlier in this frame takes no contact.
			// When turn_right_dir accepts the hero's heading, the horns hit: OnAttack runs and the
			// NPS is knocked back 20 units along the hero's heading. Otherwise the NPS loses
			// hero.spike life.
			if (activ && MyMathGame.dlina(_h.x + _h.skin.getWidth()/2,_h.y + _h.skin.getHeight()/2,x + skin.getWidth()/2,y + skin.getHeight()/2,100)==true){

        		if (MyMathGame.turn_right_dir(_h.x + _h.skin.getWidth()/2,_h.y + _h.skin.getHeight()/2, x + skin.getWidth()/2, y + skin.getHeight()/2, _h.rot, 50)==true){//если рога на нужной стороне

        		       _h._dudka.setVisible(false);
        		       _h._horns.setVisible(true);
        		     
        		     OnAttack(_h.attack, _h,musicD);
        		   
        		     x += 20*(Math.sin((_h.rot*3.14)/180));
        		     y += 20*(Math.cos((_h.rot*3.14)/180));
        		   
        	   }else {
      		
        		    life -= _h.spike;//todo рикошетим
		  	
        		    if (life <= 0) {
		  		       this.deadnps();
		  		       _h._GOLD += GOLD_N;
		  		       musicK.play();
		  		    }
        		}
			}
			
   			x+= current_speed*(Math.sin((rot*3.14)/180));
   			y+= current_speed*(Math.cos((rot*3.14)/180));

   			if (status == 1 && speed >= current_speed)
		        	     current_speed+=0.2;
			
            skin.setPosition(x,y);
      	    skin.setRotation(-_rot + 90);
      		  
      		skin_attack.setPosition(x,y);
      		skin_attack.setRotation(-_rot+90);
      		     
       } else {//конец рейнжа---------------------------------------------------------------------
		 
         if (MyMathGame.dlina(_h.x + _h.skin.getWidth()/2, _h.y + _h.skin.getHeight()/2,x + skin.getWidth()/2, y + skin.getHeight()/2 ,200) == true){
			skin.setVisible(false);
			skin_attack.setVisible(true);
      	  	}else {
       		skin.setVisible(true);
           	skin_attack.setVisible(false);
       	}
		

       if (MyMathGame.point_within(_h.x, _h.y, 50, x, y, 1200) == false){
			this.deadnps();
		}
	  
	   // Outside r_attack the goal is not updated, so the NPS keeps walking toward the last goal.
	   if (status==1 && MyMathGame.point_within(_h.x + _h.skin.getWidth()/2, _h.y + _h.skin.getHeight()/2, 50, x + skin.getWidth()/2, y + skin.getHeight()/2,r_attack) == true){
			    goalX = _h.x + _h.skin.getWidth()/2;
			    goalY = _h.y + _h.skin.getHeight()/2;
		    }
	
		      if (MyMathGame.dlina(_h.x + _h.skin.getWidth()/2,_h.y + _h.skin.getHeight()/2,x + skin.getWidth()/2,y + skin.getHeight()/2,80) == true){
		       status = 0;
		       current_speed = 0;
		   } else {
		      status = 1;
		   }
		
		   // Bites when close and when turn_right_dir accepts the NPS's own heading. This runs on
		   // every frame the conditions hold, so the damage repeats each frame.
		   if (MyMathGame.dlina(_h.x + _h.skin.getWidth()/2,_h.y + _h.skin.getHeight()/2,x + skin.getWidth()/2,y + skin.getHeight()/2,100) == true && MyMathGame.turn_right_dir(x + skin.getWidth()/2, y + skin.getHeight()/2, _h.x + _h.skin.getWidth()/2,_h.y + _h.skin.getHeight()/2, rot, 30)==true){
			_h.OnAttackMe(attack); 
			musicA.play();
		}
		
		
		if (activ && MyMathGame.dlina(_h.x + _h.skin.getWidth()/2,_h.y + _h.skin.getHeight()/2,x + skin.getWidth()/2,y + skin.getHeight()/2,100)==true){

	        	   		   if (MyMathGame.turn_right_dir(_h.x + _h.skin.getWidth()/2,_h.y + _h.skin.getHeight()/2, x + skin.getWidth()/2, y + skin.getHeight()/2, _h.rot, 50)==true){//если рога на нужной стороне

	        	   		       _h._dudka.setVisible(false);
	        	   		       _h._horns.setVisible(true);
	        	   		     
	        	   		     OnAttack(_h.attack, _h,musicD);
	        	   		     musicA.play();
	        	   		   
	        	   		     x += 20*(Math.sin((_h.rot*3.14)/180));
	        	   		     y += 20*(Math.cos((_h.rot*3.14)/180));
	        	   	   }else {
	        	   		
	        	   		     life -= _h.spike;//todo рикошетим 
	        	  		  	
	        	   		     if (life <= 0) {
	        	  		       this.deadnps();
	        	  		       _h._GOLD += GOLD_N;
	        	  		       musicK.play();
	        	   		     }
					    }
	             }
	  
	             x+= current_speed*(Math.sin((rot*3.14)/180));
	             y+= current_speed*(Math.cos((rot*3.14)/180));
				
		         if (status == 1 && speed >= current_speed)
				        	     current_speed+=0.2;
		   
	          
		        // A walking melee NPS takes a second step this frame, so it covers up to twice
		        // current_speed.
		        if (status != 0){
					       
		        	float _xx = MyMathGame.dlina_x(_h.x + _h.skin.getWidth()/2,_h.y + _h.skin.getHeight()/2,x + skin.getWidth()/2,y + skin.getHeight()/2);
					       
		        	float _x = x;
		        	float _y = y;
					       
		        	x+= current_speed*(Math.sin((rot*3.14)/180));
		        	y+= current_speed*(Math.cos((rot*3.14)/180));
					 //гасим движение если прошли за ход!
		        	if (_xx < 60 && _xx > MyMathGame.dlina_x(_h.x + _h.skin.getWidth()/2,_h.y + _h.skin.getHeight()/2,x + skin.getWidth()/2,y + skin.getHeight()/2)){
		        		 x = _x;
		        		 y = _y;
		        	}
		       }
				 
			 skin.setPosition(x,y);
			 skin.setRotation(-rot + 90);
				  
			 skin_attack.setPosition(x,y);
			 skin_attack.setRotation(-rot + 90);
		  }
	  } 
  }
}
