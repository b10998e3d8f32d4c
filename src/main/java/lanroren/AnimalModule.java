/*
 * Builds the fixed roster of four playable animals and keeps it in an array that getAnimals hands
 * out. The constructor does all the work, so the roster exists as soon as the module is built.
 * Each animal gets an avatar and a sprite loaded through GraphicModule, plus two skills. Each
 * skill is set up with its name, info text, active or passive type and target. It also gets
 * modifier strings that pair a leading symbol with a number, such as "*1.5", "+1" or "=30".
 */
package lanroren;

public class AnimalModule {
    /**
     * Indexed in load order: 0 Buffalo, 1 Cheetah, 2 Lion, 3 Wolf. GameStart relies on this order
     * when it turns a combo box index into an animal.
     */
    private Animal[] Animals = new Animal[4];
    
    public AnimalModule()
    {
        System.out.println("--> AnimalModule : Started");
        
        // One loader serves all eight images; a file it cannot find comes back as a null icon, and
        // the animal is still built without that picture.
        GraphicModule GM = new GraphicModule();

        // Buffalo
        System.out.println("--> AnimalModule : Load Buffalo");
        Animal Buffalo = new Animal(
                "Buffalo",
                "Derpyderp",
                GM.get("avatar_buffalo.jpg"),
                GM.get("sprite_buffalo.gif"));
        
        // Every animal here gets an active skill in slot 0 and a passive one in slot 1.
        Skill Charge = new Skill();
                Charge.setName("Charge");
                Charge.setInfo("Increases your movement at the cost of some more stamina");
                Charge.setType(Skill.SKILL_ACTIVE);
                Charge.setTarget(Modifier.TARGET_SELF);
                Charge.MovementModifier     = "*1.5";
                Charge.StaminaCostModifier  = "+1";
        Skill Stampede = new Skill();
                Stampede.setName("Stampede");
                Stampede.setInfo("80% chance of escaping encounter traps");
                Stampede.setType(Skill.SKILL_PASSIVE);
                Stampede.setTarget(Modifier.TARGET_SELF);
                Stampede.ResistanceToEncounterModifier  = "=30";

        Buffalo.Skills[0] = Charge;
        Buffalo.Skills[1] = Stampede;
        
        // Each animal is stored once; GameStart gives every player its own copy through ghost(),
        // and those copies share these Skill objects.
        Animals[0] = Buffalo;
        
        // Cheetah
        System.out.println("--> AnimalModule : Load Cheetah");
        Animal Cheetah = new Animal(
                "Cheetah",
                "Savannah animal",
                GM.get("avatar_cheetah.jpg"),
                GM.get("sprite_cheetah.gif"));
        
        Skill SpeedBurst = new Skill();
                SpeedBurst.setName("Speed Burst");
                SpeedBurst.setInfo("Double your movement at the cost of some more stamina");
                SpeedBurst.setType(Skill.SKILL_ACTIVE);
                SpeedBurst.setTarget(Modifier.TARGET_SELF);
                SpeedBurst.MovementModifier     = "*2";
                SpeedBurst.StaminaCostModifier  = "+1";
         Skill Haste = new Skill();
                Haste.setName("Haste");
                Haste.setInfo("+1 permanent Movement, Stamina Cost calculates normally");
                Haste.setType(Skill.SKILL_PASSIVE);
                Haste.setTarget(Modifier.TARGET_SELF);
                Haste.MovementModifier     = "+1";
        
        Cheetah.Skills[0] = SpeedBurst;
        Cheetah.Skills[1] = Haste;

        Animals[1] = Cheetah;
        
        // Lion
        System.out.println("--> AnimalModule : Load Lion");
        Animal Lion = new Animal(
                "Lion",
                "Savannah animal",
                GM.get("avatar_lion.jpg"),
                GM.get("sprite_lion.gif"));
        
        Skill Roar = new Skill();
                Roar.setName("Roar");
                Roar.setInfo("All other animals lose 1 turn at the cost of 20 Stamina");
                Roar.setType(Skill.SKILL_ACTIVE);
                Roar.setTarget(Modifier.TARGET_OTHER);
                // Unlike the movement skills, Roar sets a flat stamina usage of 20 and targets the
                // other animals rather than itself.
                Roar.setStaminaUsage(20);
                Roar.TurnDelayModifier  = "+1";
        Skill KingsPresence = new Skill();
                KingsPresence.setName("King's Presence");
                KingsPresence.setInfo("Resistance to Encounter traps is boosted to 80%");
                KingsPresence.setType(Skill.SKILL_PASSIVE);
                KingsPresence.setTarget(Modifier.TARGET_SELF);
                KingsPresence.ResistanceToEncounterModifier = "=60";
        
        Lion.Skills[0] = Roar;
        Lion.Skills[1] = KingsPresence;
        
        Animals[2] = Lion;
        
        // Wolf
        System.out.println("--> AnimalModule : Load Wolf");
        Animal Wolf = new Animal(
                "Wolf",
                "Canine",
                GM.get("avatar_wolf.jpg"),
                GM.get("sprite_wolf.gif"));
        
        Skill Howl = new Skill();
                Howl.setName("Howl");
                Howl.setInfo("Evade an encounter trap at the cost of 10 Stamina");
                Howl.setType(Skill.SKILL_ACTIVE);
                Howl.setTarget(Modifier.TARGET_SELF);
                // Like Roar, Howl costs a flat stamina amount (10) rather than changing the
                // per-move stamina cost.
                Howl.setStaminaUsage(10);
                Howl.ResistanceToEncounterModifier = "=100";
        Skill Tenacity = new Skill();
                Tenacity.setName("Tenacity");
                Tenacity.setInfo("+3 Stamina every turn");
                Tenacity.setType(Skill.SKILL_PASSIVE);
                Tenacity.setTarget(Modifier.TARGET_SELF);
                // Tenacity is the only skill in the roster that changes stamina itself, rather
                // than movement, cost, resistance or turn delay.
                Tenacity.StaminaModifier = "+3";
                
        Wolf.Skills[0] = Howl;
        Wolf.Skills[1] = Tenacity;
        
        Animals[3] = Wolf;
    }
    
    /**
     * Returns the internal array itself, so a caller that writes into it changes the roster this
     * module holds.
     */
    protected Animal[] getAnimals()
    {
        return Animals;
    }
}
