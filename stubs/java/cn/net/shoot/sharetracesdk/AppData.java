package cn.net.shoot.sharetracesdk;

/**
 * Stand-in for the ShareTrace SDK (install attribution, not served): the parameters an install or
 * wake-up carried. The app parses toString(): it starts with the 20 characters
 * "AppData{paramsData='", so params "INVITATIONCODE=xxxxxxxxxx" put the code at 35..45, and null
 * params print "null" before the first comma.
 */
public class AppData {

    private final String paramsData;
    private final String channel;

    public AppData(String paramsData, String channel) {
        this.paramsData = paramsData;
        this.channel = channel;
    }

    @Override
    public String toString() {
        return "AppData{paramsData='" + paramsData + "', channel='" + channel + "'}";
    }
}
