package lanroren;

/**
 * Represents an Effect that modifies the StaminaCost, Stamina, Movement, TurnDelay and ResistanceTo of an Animal.
 * Every modifier object will take on a Name, and an Info String to describe the effect. Example:
 *
 * StaminaCostModifier = -1;
 * Info = Stamina Cost is reduced by 1.
 * ---
 * ResistanceToFieldModifier = +100
 * Info = Field Resistance is boosted to 100.
 * ---
 * MovementModifier = -1;
 * Info = Movement is reduced by 1 at the beginning of each turn. 
 */
public class Modifier {

    /**
     * Values for Target. The default Target of 0 is TARGET_NONE.
     */
    public static final int TARGET_NONE = 0, 
                            TARGET_SELF = 1, 
                            TARGET_OTHER = 2, 
                            TARGET_ALL = 3,
                            TARGET_INCLUDE = 4,
                            TARGET_ALL_EXCEPT = 5;
    /**
     * Both stay "???" until setName and setInfo are called.
     */
    private String Name = "???", Description = "???";
    private int Duration = 1, // The duration of the modifier.
                ActivationPhase = 0, // The phase of the turn that the effect activates at. 
                Target = TARGET_NONE; // The target of the effect, described by the TARGET_ values.
    private Animal[] Exceptions; // The exceptions to TARGET_ALL_EXCEPT. Basically a blacklist for certain animals to not be affected.
    
    // Each value is an operator ("+", "-", "*" or "=") followed by an amount.
    protected String      StaminaCostModifier = "=0",
                     StaminaModifier     = "+0",
                     ResistanceToFieldModifier = "+0",
                     ResistanceToTripModifier = "+0",
                     ResistanceToEncounterModifier = "+0",
                     MovementModifier = "+0",
                     TurnDelayModifier    = "+0";
    
    protected void           setName( String Name ) { this.Name = Name; }
    protected String         getName( ) { return this.Name; } 
    protected void           setInfo( String Description ) { this.Description = Description; }
    protected String         getInfo( ) { return this.Description; }
    protected void           setTarget( int TargetType ) { this.Target = TargetType; }
    /**
     * Only this overload sets Exceptions. The one-argument form leaves any earlier list in place,
     * and getTargetExceptions returns null if no list was ever set.
     */
    protected void           setTarget( int TargetType, Animal[] Ex ) { this.Target = TargetType; this.Exceptions = Ex; }
    protected int            getTarget( ) { return this.Target; }
    /**
     * Returns the stored array itself, so changes to it affect this modifier.
     */
    protected Animal[]       getTargetExceptions( ) { return this.Exceptions; }
    protected void           setDuration( int duration ) { this.Duration = duration; }
    protected int            getDuration( ) { return this.Duration; }
    protected void           setActivationPhase( int phase ) { this.ActivationPhase = phase; }
    protected int            getActivationPhase( ) { return this.ActivationPhase; }
   }
