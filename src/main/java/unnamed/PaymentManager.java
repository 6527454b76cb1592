/*
 * Loads a pay-point table into parallel static arrays, one entry per row, when a PaymentManager is
 * built. A purchase takes two steps: select stores the row index and raises busy, then purchase
 * reads that index. purchase asks SmsSender for payment using the row's item code and price. On
 * success it spends the row's use and calls grantReward, which changes money, items, heroes or the
 * battle, shows messages and picks the next canvas state. On failure the row's pay type picks the
 * state to return to.
 */
package unnamed;

import billing.sms.SmsSender;
import javax.microedition.io.Connector;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class PaymentManager implements Runnable {

    /**
     * Passed unchanged to every payment request, together with feeCode.
     */
    private static String serviceCode = "103";
    private static String feeCode = "35";
    /**
     * payTypes, remainingUses, prices, saveFlags, payCodes and itemCodes are parallel arrays sized
     * and filled by loadConfig, indexed by pay-point row.
     */
    private static byte[] payTypes;
    static byte[] remainingUses;
    private static String[] payCodes;
    private static String[] itemCodes;
    private static byte[] prices;
    private static byte[] saveFlags;
    /**
     * Written only by select and read by purchase and grantReward, so select must run before
     * purchase.
     */
    private static int currentIndex;
    /**
     * True from select until purchase finishes, on both its success and failure paths.
     */
    static boolean busy;
    /**
     * Once key -6 sets this, handleKey ignores every later key.
     */
    private boolean stopped;
    private int offset;
    /**
     * Outcome of the last sendSms call; run discards the return value, so this field holds it.
     */
    private static boolean sendOk = true;

    public PaymentManager() {
        loadConfig();
    }

    private static void loadConfig() {
        String configText = ScriptLoader.readResource("/payPoint.txt");
        String[] lines = GameConfig.split(configText, "\n");
        // the first two lines of the pay point table are headers
        int count = lines.length - 2;
        // Example: a five-line file gives count 3 and rows lines[2] to lines[4]; a file of one
        // line makes count negative and the array allocation throws.
        remainingUses = new byte[count];
        payTypes = new byte[count];
        prices = new byte[count];
        saveFlags = new byte[count];
        payCodes = new String[count];
        itemCodes = new String[count];
        for (int i = 0; i < count; i++) {
            // Columns 3 to 7 are read as type, price, save flag, pay code and item code; a row
            // with fewer than eight '#'-separated fields, or a non-numeric byte column, throws
            // here.
            String[] fields = GameConfig.split(lines[i + 2], "#");
            payTypes[i] = Byte.parseByte(fields[3]);
            prices[i] = Byte.parseByte(fields[4]);
            saveFlags[i] = Byte.parseByte(fields[5]);
            payCodes[i] = fields[6];
            // Every pay point starts with exactly one use.
            remainingUses[i] = 1;
            itemCodes[i] = fields[7];
        }
    }

    public static boolean select(int index) {
        currentIndex = index;
        busy = true;
        return true;
    }

    static void purchase() {
        // The order id is the index padded to two digits (7 gives "07", 12 gives "12"), and the
        // price is multiplied by ten, so a price of 3 requests 30.
        if (SmsSender.requestPayment(GameMIDlet.instance, GameMIDlet.canvas,
                itemCodes[currentIndex], serviceCode, feeCode,
                new StringBuffer().append(currentIndex < 10 ? "0" : "")
                        .append(currentIndex).toString(),
                "01", 10 * prices[currentIndex])) {
            // Because each row starts at one use, the first successful payment takes it to zero
            // and grants the reward.
            remainingUses[currentIndex]--;
            if (remainingUses[currentIndex] <= 0) {
                grantReward(payTypes[currentIndex]);
            }
        } else {
            // On failure the pay type chooses the screen to return to; type 8 also sets the battle
            // phase to 2 before entering state 19.
            switch (payTypes[currentIndex]) {
                case 2:
                    GameCanvas.setState((byte) 14);
                    break;
                case 6:
                    if (GameCanvas.returnState == 24) {
                        GameCanvas.setState((byte) 14);
                    } else {
                        GameCanvas.setState(GameCanvas.returnState);
                    }
                    break;
                case 8:
                    GameEngine.world.battle.setPhase((byte) 2);
                    GameCanvas.setState((byte) 19);
                    break;
                case 10:
                    GameCanvas.setState((byte) 7);
                    break;
                default:
                    if (GameCanvas.returnState == 59) {
                        GameCanvas.setState((byte) 59);
                    } else {
                        GameCanvas.setState(GameCanvas.returnState);
                    }
            }
        }
        busy = false;
    }

    /**
     * Keys -3 and 52 lower offset only while it is positive; keys -4 and 54 raise it only while it
     * is below -1.
     */
    public final void handleKey(int keyCode) {
        if (stopped) {
            return;
        }
        switch (keyCode) {
            case -6:
                stopped = true;
                break;
            default:
                break;
            case -3:
            case 52:
                if (offset > 0) {
                    offset--;
                }
                break;
            case -4:
            case 54:
                if (offset < -1) {
                    offset++;
                }
                break;
        }
    }

    static boolean hasUses(int index) {
        return remainingUses[index] > 0;
    }

    public final void run() {
        sendSms();
    }

    private static boolean sendSms() {
        String phoneNumber = null;
        if (phoneNumber.trim().equals("")) {
            sendOk = false;
            return false;
        }
        sendOk = true;
        try {
            MessageConnection conn = (MessageConnection) Connector
                    .open(new StringBuffer().append("sms://")
                            .append(phoneNumber).toString());
            TextMessage msg = (TextMessage) conn.newMessage("text");
            msg.setAddress(new StringBuffer().append("sms://")
                    .append(phoneNumber).toString());
            msg.setPayloadText(null);
            conn.send(msg);
        } catch (Exception e) {
            sendOk = false;
            e.printStackTrace();
            System.out.println("message null");
        }
        return sendOk;
    }

    /**
     * Pay types with no case here skip straight to the save-flag step and the refresh.
     */
    private static void grantReward(int type) {
        switch (type) {
            case 0:
                GameCanvas.showMessages(new String[]{"两倍经验状态开启"});
                GameCanvas.setState((byte) 59);
                break;
            case 2:
                GameEngine.addItem(5, (byte) 4, (byte) 1);
                GameEngine.addItem(5, (byte) 9, (byte) 1);
                GameEngine.money += 3000;
                GameCanvas
                        .showMessages(new String[]{
                                new StringBuffer().append("获得")
                                        .append(GameEngine.items[4].name).append("X")
                                        .append(5).toString(),
                                new StringBuffer().append("获得")
                                        .append(GameEngine.items[9].name).append("X")
                                        .append(5).toString(), "获得3000两金币",
                                "请尽快保存游戏"});
                for (int i = 0; i < GameEngine.world.battle.allies.length; i++) {
                    int idx = GameEngine.world.battle.allies[i].heroIndex;
                    // Each ally's condition is capped first, so recalcStats runs with the capped
                    // value. The hp and mp refill then uses the maxima it has just recomputed.
                    GameEngine.heroes[idx].condition = (byte) Math.min(
                            GameEngine.heroes[idx].condition, Config.conditionLimit);
                    GameEngine.heroes[idx].recalcStats();
                    GameEngine.heroes[idx].hp = GameEngine.heroes[idx].maxHp;
                    GameEngine.heroes[idx].mp = GameEngine.heroes[idx].maxMp;
                    GameEngine.world.battle.allies[i].setAction((byte) 0);
                }
                for (int i = 0; i < GameEngine.world.battle.enemies.length; i++) {
                    // Living enemies drop to 1 hp, while enemies already at 0 or below are left as
                    // they are and so are not revived.
                    if (GameEngine.world.battle.enemies[i].hp > 0) {
                        GameEngine.world.battle.enemies[i].hp = 1;
                    }
                }
                GameCanvas.setState((byte) 19);
                break;
            case 4:
                GameCanvas.showMessages(new String[]{"您获得一个新功能", "【魔之根源】",
                        "0号键开启/取消"});
                GameCanvas.setState((byte) 59);
                break;
            case 6:
                GameEngine.money += 20000;
                GameCanvas.showMessages(new String[]{"获得20000两", "请尽快保存游戏"});
                if (GameCanvas.returnState != 24) {
                    GameCanvas.setState(GameCanvas.returnState);
                } else {
                    GameCanvas.setState((byte) 24);
                }
                break;
            case 8:
                GameEngine.money += 3000;
                GameEngine.addItem(5, (byte) 13, (byte) 1);
                GameEngine.addItem(5, (byte) 14, (byte) 1);
                GameCanvas
                        .showMessages(new String[]{
                                new StringBuffer().append("获得")
                                        .append(GameEngine.items[13].name).append("X")
                                        .append(5).toString(),
                                new StringBuffer().append("获得")
                                        .append(GameEngine.items[14].name).append("X")
                                        .append(5).toString(), "获得3000两金币",
                                "请尽快保存游戏"});
                // Type 8 runs the effect and re-selects the current target. It then makes the ally
                // at activeIndex the active unit and sets phase 6 before switching to state 19. It
                // also resets encounterSteps.
                GameEngine.world.battle.startEffect(33);
                GameEngine.world.battle.selectTarget(GameEngine.world.battle.selectedTarget);
                GameEngine.world.battle.setActiveUnit(GameEngine.world.battle.allies[GameEngine.world.battle.activeIndex]);
                GameEngine.world.battle.setPhase((byte) 6);
                GameCanvas.setState((byte) 19);
                Game.encounterSteps = 0;
                break;
            case 10:
                GameCanvas.setState((byte) 7);
                break;
            case 40:
                for (int i = 0; i < GameEngine.partyMembers.length; i++) {
                    // Adds five skill points to every hero listed in partyMembers.
                    GameEngine.heroes[GameEngine.partyMembers[i]].skillPoints += 5;
                }
                GameCanvas.showMessages(new String[]{"获得5点技能点", "请尽快保存游戏"});
                // This case checks currentState, while the other reward cases check returnState.
                if (GameCanvas.currentState == 59) {
                    GameCanvas.setState((byte) 59);
                } else {
                    GameCanvas.setState(GameCanvas.returnState);
                }
                break;
        }
        // repeatable pay points are made available again and recorded
        if (saveFlags[currentIndex] != 0) {
            remainingUses[currentIndex] = 1;
            // The record key is the index without padding (7 gives "7"), unlike the two-digit
            // order id sent with the payment.
            SmsSender.saveRecord(
                    new StringBuffer().append("").append(currentIndex)
                            .toString(), 0);
        }
        // Runs for every pay type, after any reward and the save-flag step.
        GameCanvas.refresh();
    }
}
