package dorlefen.dev.vo;

/**
 * A row of the description table.
 */
public class DescriptionVO {
	private int id;
	private String description;
	private String category;
	private String synonyns;
	private String hyponyms;
	private String hypernyms;
	private String example;
	private String antonyms;

	public void setId(int id) {
		this.id = id;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setSynonyns(String synonyns) {
		this.synonyns = synonyns;
	}

	public void setHyponyms(String hyponyms) {
		this.hyponyms = hyponyms;
	}

	public void setHypernyms(String hypernyms) {
		this.hypernyms = hypernyms;
	}

	public void setExample(String example) {
		this.example = example;
	}

	public void setAntonyms(String antonyms) {
		this.antonyms = antonyms;
	}
}
