/*
 * Models one animal: its name, description, avatar and sprite, a stamina value kept between 0 and
 * a maximum, a state code, one resistance value per obstacle type, and two skill slots. Stamina
 * and state are linked only through updateState, which derives the state from the current stamina,
 * so callers change stamina first and then call updateState. ghost() gives each player a fresh
 * copy with default stamina, state and resistances that still shares the original's skills.
 */
package lanroren;

import javax.swing.ImageIcon;

public class Animal
{
    /** All possible animal states */
    protected static final int STATE_ADRENALINE  = 4;
    protected static final int STATE_NORMAL      = 3;
    protected static final int STATE_REST        = 2;
    protected static final int STATE_EXHAUSTED   = 1;
    protected static final int STATE_FAINTED     = 0;
    
    /** All possible resistance types */
    protected static final int RESISTANCE_FIELD     = 0;
    protected static final int RESISTANCE_TRIP      = 1;
    protected static final int RESISTANCE_ENCOUNTER = 2;
    
    private String Name            = "???";
    private String Description     = "???";
    private ImageIcon Sprite       = null;
    private ImageIcon Avatar       = null;
    private int MaximumStamina     = 60;
    /**
     * Taken from the default maximum when the object is built, so every animal starts full at 60;
     * setMaximumStamina later does not touch it.
     */
    private int Stamina            = MaximumStamina;
    private int StaminaCost        = 2;
    private int State              = STATE_NORMAL;
    /**
     * One slot per RESISTANCE_ constant, in the order field, trip, encounter, all starting at 0.
     */
    private int[] ObstacleResistance = {0,0,0};
    
    /**
     * Two slots, filled by AnimalModule with the active skill at index 0 and the passive one at
     * index 1.
     */
    protected Skill[] Skills = new Skill[2];
    
    public Animal(String name, String desc, ImageIcon avatar, ImageIcon sprite)
    {
        Name  = name;
        Description = desc;
        Avatar = avatar;
        Sprite = sprite;
    }
    
    /**
     * This is to ensure each player has a different instance
     * of an animal.
     */
    protected Animal ghost()
    {
        // The copy starts from the field defaults (full stamina, normal state, zero resistances,
        // cost 2), so only the name, description and images carry over.
        Animal Ghost = new Animal(Name, Description, Avatar, Sprite);
        // The array reference is assigned, not copied, so every ghost of one animal holds the same
        // Skill objects.
        Ghost.Skills = this.Skills;
        
        return Ghost;
    }

    protected String getName()
    {
        return Name;
    }
    
    protected String getDesc()
    {
        return Description;
    }
    
    protected ImageIcon getAvatar()
    {
        return Avatar;
    }
    
    protected ImageIcon getSprite()
    {
        return Sprite;
    }

    protected int getStamina()
    {
        return Stamina;
    }

    /**
     * Clamps into 0 to MaximumStamina; with the default maximum of 60, setStamina(75) stores 60
     * and setStamina(-5) stores 0.
     */
    protected void setStamina(int i)
    {
        if ( i > MaximumStamina )
        {
            Stamina = MaximumStamina;
        }
        else if ( i < 0 )
        {
            Stamina = 0;
        }
        else
        {
            Stamina = i;
        }
    }

    protected int getMaximumStamina()
    {
        return MaximumStamina;
    }

    /**
     * Changes only the cap; the current Stamina stays as it is until the next setStamina clamps
     * it.
     */
    protected void setMaximumStamina(int i)
    {
        MaximumStamina = i;
    }

    protected int getStaminaCost()
    {
        return StaminaCost;
    }

    protected void setStaminaCost(int i)
    {
        StaminaCost = i;
    }

    protected int getState()
    {
        return State;
    }

    /**
     * The value is stored unchecked, and this is the only way into STATE_REST or STATE_ADRENALINE,
     * since updateState never picks them.
     */
    protected void setState(int i)
    {
        State = i;
    }
    
    /**
     * 0 or less faints, 1 to 10 is exhausted, anything else up to the maximum is normal; for
     * example, stamina 8 gives STATE_EXHAUSTED.
     */
    protected void updateState()
    {
        if ( Stamina <= 0 )
        {
            State = STATE_FAINTED;
        }
        else if ( Stamina <= 10 )
        {
            State = STATE_EXHAUSTED;
        }
        else if ( Stamina <= MaximumStamina )
        {
            State = STATE_NORMAL;
        }
    }
    
    /**
     * The index is one of the RESISTANCE_ constants; anything outside 0 to 2 throws
     * ArrayIndexOutOfBoundsException.
     */
    protected int getResistanceTo(int i)
    {
        return ObstacleResistance[i];
    }
    
    protected void setResistanceTo(int i, int j)
    {
        ObstacleResistance[i] = j;
    }
}
